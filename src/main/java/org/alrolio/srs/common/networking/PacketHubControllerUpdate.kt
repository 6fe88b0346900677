/*
 * Packet data holding a controller's coordinates, four access flags and a name, with a derived
 * position built from the coordinates.
 */
package org.alrolio.srs.common.networking

import net.minecraft.class_2338
import org.alrolio.core.impl.networking.simple.SimplePacket

/**
 * Carries a controller's position, access flags and name.
 */
data class PacketHubControllerUpdate(
    val x: Int, val y: Int, val z: Int,
    val allowPublicOpen: Boolean,
    val allowPublicEdit: Boolean,
    val allowPublicUse: Boolean,
    val allowRedstone: Boolean,
    val controllerName: String
) : SimplePacket {
    /**
     * A new position object is built from x, y and z on every read.
     */
    val pos: class_2338 get() = class_2338(x, y, z)
}
