/*
 * Carries a list of ShipListEntry values in one packet.
 */
package org.alrolio.srs.common.networking

import org.alrolio.core.impl.networking.simple.SimplePacket

data class PacketShipList(val ships: List<ShipListEntry>) : SimplePacket
