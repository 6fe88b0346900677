/*
 * Names the four admin operations that a PacketAdminAction can carry.
 */
package org.alrolio.srs.common.networking

enum class AdminActionType {
    DELETE,
    TELEPORT_TO_SHIP,
    TELEPORT_SHIP,
    FREEZE
}
