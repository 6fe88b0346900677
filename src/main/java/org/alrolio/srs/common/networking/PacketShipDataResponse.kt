/*
 * Carries a single ShipListEntry as its only payload.
 */
package org.alrolio.srs.common.networking

import org.alrolio.core.impl.networking.simple.SimplePacket

data class PacketShipDataResponse(val shipData: ShipListEntry) : SimplePacket
