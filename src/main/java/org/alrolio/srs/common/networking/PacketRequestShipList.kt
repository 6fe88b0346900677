package org.alrolio.srs.common.networking

import org.alrolio.core.impl.networking.simple.SimplePacket

// Packets to Server
data class PacketRequestShipList(val dummy: Int = 0) : SimplePacket
