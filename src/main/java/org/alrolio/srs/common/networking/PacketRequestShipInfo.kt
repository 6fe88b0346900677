/*
 * Carries only a ship id and no other field.
 */
package org.alrolio.srs.common.networking

import org.alrolio.core.impl.networking.simple.SimplePacket

data class PacketRequestShipInfo(val shipId: Long) : SimplePacket
