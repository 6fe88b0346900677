// Stand-in for the ship mod's game utilities: the ship world of a level, dimension ids, player wrappers,
// the ship managing a block position, and (host only) creating a ship that claims chunks of a level.
@file:JvmName("VSGameUtilsKt")
package org.alrolio.mod.common

import net.minecraft.class_1657
import net.minecraft.class_1937
import net.minecraft.class_2338
import net.minecraft.class_3218
import org.alrolio.core.api.ships.ChunkClaim
import org.alrolio.core.api.ships.LoadedServerShip
import org.alrolio.core.api.ships.ServerShip
import org.alrolio.core.apigame.world.ServerShipWorldCore
import org.alrolio.core.impl.game.ships.ShipData
import org.alrolio.mod.common.util.MinecraftPlayer
import org.joml.Vector3dc

val class_3218.shipObjectWorld: ServerShipWorldCore
    get() = AlroLioMod.vsCore.shipWorld(this)

val class_1937.dimensionId: String
    get() = "minecraft:dimension:" + method_27983().method_29177()

val class_1657.playerWrapper: MinecraftPlayer
    get() = MinecraftPlayer(this)

/** Runs the block on the server thread: in this host the caller is the server thread, so it runs now. */
fun executeOrSchedule(level: class_3218, block: () -> Unit) {
    check(!level.field_9236) { "not a server level" }
    block()
}

fun class_3218.getShipManagingPos(pos: class_2338): ServerShip? = getLoadedShipManagingPos(pos)

fun class_3218.getLoadedShipManagingPos(pos: class_2338): LoadedServerShip? =
    shipObjectWorld.shipAt(pos.method_10263() shr 4, pos.method_10260() shr 4)

/** Host: a new ship in this level owning chunks [chunkX, chunkX+chunksX) x [chunkZ, chunkZ+chunksZ), placed at [position]. */
fun class_3218.createShip(
    slug: String?,
    position: Vector3dc,
    chunkX: Int,
    chunkZ: Int,
    chunksX: Int = 1,
    chunksZ: Int = 1
): LoadedServerShip {
    require(chunksX > 0 && chunksZ > 0) { "a ship claims at least one chunk" }
    val core = AlroLioMod.vsCore
    val world = shipObjectWorld
    val claim = ChunkClaim(chunkX, chunkZ, chunkX + chunksX - 1, chunkZ + chunksZ - 1)
    return ShipData(core.newShipId(), slug, world, claim, position, core).also { world.add(it) }
}
