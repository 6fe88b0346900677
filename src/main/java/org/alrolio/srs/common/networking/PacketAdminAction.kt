/*
 * Requests one admin action on a ship, and freezeState stays null unless it is given.
 */
package org.alrolio.srs.common.networking

import org.alrolio.core.impl.networking.simple.SimplePacket

data class PacketAdminAction(
    val shipId: Long,
    val action: AdminActionType,
    val freezeState: Boolean? = null
) : SimplePacket
