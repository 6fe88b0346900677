/*
 * Carries a ship's position, its id and three non-null text fields.
 */
package org.alrolio.srs.common.networking

import net.minecraft.class_2338
import org.alrolio.core.impl.networking.simple.SimplePacket

data class PacketShipInfoResponse(val x: Int, val y: Int, val z: Int, val shipId: Long, val customName: String, val owner: String, val notes: String) : SimplePacket {
    /**
     * Builds a fresh class_2338 on each call.
     */
    fun getBlockPos(): class_2338 = class_2338(x, y, z)
}
