// Stand-in for the ship host's core (AlroLioMod.vsCore): attachments, packet networking, renaming and teleporting
// ships, and the ship world of each level.
package org.alrolio.core.apigame

import net.minecraft.class_3218
import org.alrolio.core.api.ships.ServerShip
import org.alrolio.core.apigame.world.ServerShipWorldCore
import org.alrolio.core.impl.game.ships.ShipData
import org.alrolio.core.impl.networking.simple.SimplePacketNetworking
import org.alrolio.mod.common.dimensionId
import org.joml.Quaterniond
import org.joml.Quaterniondc
import org.joml.Vector3d
import org.joml.Vector3dc
import java.util.WeakHashMap

class ShipTeleportData(
    val newPos: Vector3dc,
    val newRot: Quaterniondc,
    val newVel: Vector3dc,
    val newOmega: Vector3dc,
    val newDimension: String?
)

class VSCore internal constructor() {
    val simplePacketNetworking = SimplePacketNetworking()
    private val attachmentClasses = mutableSetOf<Class<*>>()
    private val shipWorlds = WeakHashMap<class_3218, ServerShipWorldCore>()
    private var lastShipId = 0L

    fun registerAttachment(attachmentClass: Class<*>) {
        attachmentClasses += attachmentClass
    }

    fun renameShip(ship: ServerShip, newName: String) {
        (ship as ShipData).slug = newName
    }

    fun newShipTeleportData(
        newPos: Vector3dc = Vector3d(),
        newRot: Quaterniondc = Quaterniond(),
        newVel: Vector3dc = Vector3d(),
        newOmega: Vector3dc = Vector3d(),
        newDimension: String? = null
    ) = ShipTeleportData(newPos, newRot, newVel, newOmega, newDimension)

    /** Places the ship as the data says; a new dimension moves it into that level's ship world. */
    fun teleportShip(world: ServerShipWorldCore, ship: ServerShip, teleportData: ShipTeleportData) {
        require(ship in world) { "ship ${ship.id} is not in the ship world of ${world.level.dimensionId}" }
        val data = ship as ShipData
        val dim = teleportData.newDimension
        if (dim != null && dim != world.level.dimensionId) {
            val target = world.level.method_8503().method_3738().firstOrNull { it.dimensionId == dim }
                ?: throw IllegalArgumentException("no level with dimension $dim")
            val targetWorld = shipWorld(target)
            targetWorld.add(data)
            world.remove(data)
            data.world = targetWorld
        }
        data.teleport(teleportData.newPos, teleportData.newRot, teleportData.newVel, teleportData.newOmega)
    }

    internal fun checkAttachment(clazz: Class<*>) =
        check(clazz in attachmentClasses) { "attachment class ${clazz.name} is not registered" }

    internal fun shipWorld(level: class_3218): ServerShipWorldCore =
        shipWorlds.getOrPut(level) { ServerShipWorldCore(level) }

    internal fun newShipId() = ++lastShipId
}
