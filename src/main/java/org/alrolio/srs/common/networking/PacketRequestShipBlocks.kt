package org.alrolio.srs.common.networking

import org.alrolio.core.impl.networking.simple.SimplePacket

// Packets to Server
data class PacketRequestShipBlocks(val shipId: Long) : SimplePacket
