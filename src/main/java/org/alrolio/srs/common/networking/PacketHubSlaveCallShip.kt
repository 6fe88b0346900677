package org.alrolio.srs.common.networking

import net.minecraft.class_2338
import org.alrolio.core.impl.networking.simple.SimplePacket

/**
 * Calls the paired ship to the slave at the given block position.
 */
data class PacketHubSlaveCallShip(val x: Int, val y: Int, val z: Int) : SimplePacket {
    val pos: class_2338 get() = class_2338(x, y, z)
}
