package org.alrolio.srs.common.networking

import net.minecraft.class_2338
import net.minecraft.class_3218
import net.minecraft.class_3222
import org.joml.Quaterniond
import org.joml.Vector3d
import org.alrolio.core.api.ships.LoadedServerShip
import org.alrolio.mod.common.shipObjectWorld
import org.alrolio.srs.common.block.HubControllerBlockEntity
import org.alrolio.srs.common.block.HubSlaveBlockEntity
import org.alrolio.srs.common.block.ShipAnchorBlock
import org.alrolio.srs.common.config.SRSConfig
import org.alrolio.srs.common.util.BlockBlinkAnimator
import org.alrolio.srs.common.util.ShipTeleportAnimator

private fun callShipToSlave(
    level: class_3218,
    slavePos: class_2338,
    player: class_3222
) {
    val slaveEntity = level.method_8321(slavePos) as? HubSlaveBlockEntity ?: return

    if (!slaveEntity.isConnectedToController() || slaveEntity.controllerPos == null) return
    val shipId = slaveEntity.pairedShipId ?: return

    val currentTime = System.currentTimeMillis()
    if (slaveEntity.isOnCooldown(currentTime, SRSConfig.hubCallCooldownSeconds)) return

    // Permission check
    val controllerEntity = level.method_8321(slaveEntity.controllerPos!!) as? HubControllerBlockEntity
    if (controllerEntity != null) {
        if (!controllerEntity.hasPermission(player.method_5667(), HubControllerBlockEntity.PermissionType.USE)) {
            return
        }
    }

    val shipObjectWorld = level.shipObjectWorld
    val ship = shipObjectWorld.loadedShips.getById(shipId) as? LoadedServerShip ?: return

    val destination = Vector3d(
        slavePos.method_10263() + slaveEntity.offsetX,
        slavePos.method_10264() + slaveEntity.offsetY,
        slavePos.method_10260() + slaveEntity.offsetZ
    )

    BlockBlinkAnimator.startBlink(level, slavePos)
    val anchorPos = findAnchorOnShip(ship, level)
    if (anchorPos != null) BlockBlinkAnimator.startBlink(level, anchorPos)

    level.method_8503().execute {
        Thread.sleep(1200)
        val targetRotation = Quaterniond()
            .rotateY(Math.toRadians(slaveEntity.rotationYaw))
            .rotateX(Math.toRadians(slaveEntity.rotationPitch))
            .rotateZ(Math.toRadians(slaveEntity.rotationRoll))
        try {
            ShipTeleportAnimator.startAnimation(ship, destination, targetRotation, level)
            slaveEntity.lastCallTimestamp = currentTime
            
            // Add to log
            val playerName = player.method_5477().string
            slaveEntity.addLogEntry("Ship Called by $playerName")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

private fun findAnchorOnShip(ship: LoadedServerShip, level: class_3218): class_2338? {
    // Read the ship's world bounds via reflection
    try {
        val aabbMethod = ship::class.java.getMethod("getWorldAABB")
        val aabb = aabbMethod.invoke(ship)
        // Scan every block inside the bounds for a ShipAnchorBlock
        
        val minX = aabb::class.java.getMethod("minX").invoke(aabb) as Double
        val maxX = aabb::class.java.getMethod("maxX").invoke(aabb) as Double
        val minY = aabb::class.java.getMethod("minY").invoke(aabb) as Double
        val maxY = aabb::class.java.getMethod("maxY").invoke(aabb) as Double
        val minZ = aabb::class.java.getMethod("minZ").invoke(aabb) as Double
        val maxZ = aabb::class.java.getMethod("maxZ").invoke(aabb) as Double

        for (x in minX.toInt()..maxX.toInt()) {
            for (y in minY.toInt()..maxY.toInt()) {
                for (z in minZ.toInt()..maxZ.toInt()) {
                    val pos = class_2338(x, y, z)
                    val state = level.method_8320(pos)
                    if (state.method_26204() is ShipAnchorBlock) {
                        return pos
                    }
                }
            }
        }
    } catch (_: Exception) {
        // Treated as no anchor found
    }
    return null
}

fun callShipToSlaveRedstone(level: class_3218, slavePos: class_2338, slaveEntity: HubSlaveBlockEntity) {
    val shipId = slaveEntity.pairedShipId ?: return

    val currentTime = System.currentTimeMillis()
    if (slaveEntity.isOnCooldown(currentTime, SRSConfig.hubCallCooldownSeconds)) return

    val shipObjectWorld = level.shipObjectWorld
    val ship = shipObjectWorld.loadedShips.getById(shipId) as? LoadedServerShip ?: return

    val destination = Vector3d(
        slavePos.method_10263() + slaveEntity.offsetX,
        slavePos.method_10264() + slaveEntity.offsetY,
        slavePos.method_10260() + slaveEntity.offsetZ
    )

    BlockBlinkAnimator.startBlink(level, slavePos)
    val anchorPos = findAnchorOnShip(ship, level)
    if (anchorPos != null) BlockBlinkAnimator.startBlink(level, anchorPos)

    level.method_8503().execute {
        Thread.sleep(1200)
        val targetRotation = Quaterniond()
            .rotateY(Math.toRadians(slaveEntity.rotationYaw))
            .rotateX(Math.toRadians(slaveEntity.rotationPitch))
            .rotateZ(Math.toRadians(slaveEntity.rotationRoll))
        try {
            ShipTeleportAnimator.startAnimation(ship, destination, targetRotation, level)
            slaveEntity.lastCallTimestamp = currentTime
            slaveEntity.method_5431()
        } catch (e: Exception) {
            if (SRSConfig.debugMode) {
                e.printStackTrace()
            }
        }
    }
}
