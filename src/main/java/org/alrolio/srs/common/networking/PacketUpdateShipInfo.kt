/*
 * Carries a ship id with three text fields, any of which may be null.
 */
package org.alrolio.srs.common.networking

import org.alrolio.core.impl.networking.simple.SimplePacket

data class PacketUpdateShipInfo(val shipId: Long, val customName: String?, val owner: String?, val notes: String?) : SimplePacket
