package org.alrolio.srs.common.networking

import net.minecraft.class_2338
import org.alrolio.core.impl.networking.simple.SimplePacket

/**
 * Saves the paired ship's current position and rotation as the slave's offset.
 */
data class PacketHubSlaveSaveCurrentPosition(val x: Int, val y: Int, val z: Int) : SimplePacket {
    val pos: class_2338 get() = class_2338(x, y, z)
}
