package org.alrolio.srs.common.networking

import net.minecraft.class_2338
import org.alrolio.core.impl.networking.simple.SimplePacket

/**
 * Sets the offset position and rotation of the slave at the given block position.
 */
data class PacketHubSlaveSetOffset(
    val x: Int, val y: Int, val z: Int,
    val offsetX: Double, val offsetY: Double, val offsetZ: Double,
    val rotationYaw: Float, val rotationPitch: Float, val rotationRoll: Float
) : SimplePacket {
    /**
     * Derived on each access, not stored; data-class equality compares the raw x, y, z instead.
     */
    val pos: class_2338 get() = class_2338(x, y, z)
}
