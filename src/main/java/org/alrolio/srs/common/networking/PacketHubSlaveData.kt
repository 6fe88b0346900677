package org.alrolio.srs.common.networking

import net.minecraft.class_2338
import org.alrolio.core.impl.networking.simple.SimplePacket

/**
 * Carries a slave's position, paired ship, offset, rotation, connection state and action log.
 */
data class PacketHubSlaveData(
    val x: Int, val y: Int, val z: Int,
    val pairedShipIdMost: Long,
    val pairedShipIdLeast: Long,
    val hasPairedShip: Boolean,
    val pairedShipName: String?,
    val offsetX: Double, val offsetY: Double, val offsetZ: Double,
    val rotationYaw: Float, val rotationPitch: Float, val rotationRoll: Float,
    val isConnected: Boolean,
    val actionLog: List<String>
) : SimplePacket {
    /**
     * Rebuilt on each read and not a constructor property, so equality ignores it; pairedShipId
     * below reads pairedShipIdMost only when hasPairedShip is true.
     */
    val pos: class_2338 get() = class_2338(x, y, z)

    // Only the most significant part is used as the ship id.
    val pairedShipId: Long? get() = if (hasPairedShip) pairedShipIdMost else null
}
