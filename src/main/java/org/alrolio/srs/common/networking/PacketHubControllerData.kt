/*
 * Carries a hub controller's position, names, permission flags, linked slave hubs and slave ships
 * as flat fields and lists. Computed properties rebuild the block positions from those fields.
 */
package org.alrolio.srs.common.networking

import net.minecraft.class_2338
import org.alrolio.core.impl.networking.simple.SimplePacket

/**
 * Packet mit den Daten eines Hub-Controllers,
 * die der Client anzeigen will.
 */

data class PacketHubControllerData(
    val x: Int,
    val y: Int,
    val z: Int,
    val controllerName: String,
    val ownerName: String,
    val allowPublicOpen: Boolean,
    val allowPublicEdit: Boolean,
    val allowPublicUse: Boolean,
    val allowRedstone: Boolean,
    // Verbundene Slave-Hubs: Koordinaten als getrennte Listen
    val connectedSlavesX: List<Int>,
    val connectedSlavesY: List<Int>,
    val connectedSlavesZ: List<Int>,
    // Slave-Schiffe
    val slaveShipIds: List<Long>,
    val slaveShipNames: List<String>
) : SimplePacket {
    /**
     * Builds a new position from x, y and z on each access.
     */
    val pos: class_2338
        get() = class_2338(x, y, z)
    
    /**
     * Indices come from connectedSlavesX alone, so the Y and Z lists must be at least as long. For
     * example, X=[1,2], Y=[5,6] and Z=[9,9] give (1,5,9) and (2,6,9).
     */
    val connectedSlaves: List<class_2338>
        get() = connectedSlavesX.indices.map { i ->
            class_2338(connectedSlavesX[i], connectedSlavesY[i], connectedSlavesZ[i])
        }
}
