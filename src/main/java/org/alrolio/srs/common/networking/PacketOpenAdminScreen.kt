package org.alrolio.srs.common.networking

import org.alrolio.core.impl.networking.simple.SimplePacket

/**
 * Requests the admin screen; the field only gives the packet a value.
 */
data class PacketOpenAdminScreen(val dummy: Int = 0) : SimplePacket
