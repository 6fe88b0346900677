/*
 * Wraps one ship's block list with size metadata.
 */
package org.alrolio.srs.common.networking

import org.alrolio.core.impl.networking.simple.SimplePacket

/**
 * totalBlockCount defaults to 0 and isTruncated to false when omitted.
 */
data class PacketShipBlocksResponse(
    val shipId: Long,
    val blocks: List<ShipBlockData>,
    val totalBlockCount: Int = 0,
    val isTruncated: Boolean = false
) : SimplePacket
