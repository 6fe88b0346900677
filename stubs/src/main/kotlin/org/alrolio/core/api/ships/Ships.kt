// Stand-in for the ship host's ship API (org.alrolio.core.api.ships): ships, their transform, chunk claim,
// active chunks and the queryable ship collections.
package org.alrolio.core.api.ships

import org.joml.Quaterniondc
import org.joml.Vector3dc
import org.joml.primitives.AABBdc

interface Ship {
    val id: Long
    val slug: String?
    val transform: ShipTransform
    val velocity: Vector3dc
    val chunkClaim: ChunkClaim
    val activeChunksSet: IShipActiveChunksSet
    val worldAABB: AABBdc
}

interface ServerShip : Ship {
    var isStatic: Boolean
    fun <T> getAttachment(clazz: Class<T>): T?
}

interface LoadedServerShip : ServerShip {
    fun <T : Any> setAttachment(value: T)
}

/** Ship-to-world placement: world = positionInWorld + shipToWorldRotation * (shipPos - positionInShip). */
class ShipTransform(
    val positionInWorld: Vector3dc,
    val positionInShip: Vector3dc,
    val shipToWorldRotation: Quaterniondc
)

/** The rectangle of chunks a ship owns (inclusive bounds, chunk coordinates). */
class ChunkClaim(val minX: Int, val minZ: Int, val maxX: Int, val maxZ: Int) {
    fun contains(chunkX: Int, chunkZ: Int) = chunkX in minX..maxX && chunkZ in minZ..maxZ
    fun overlaps(o: ChunkClaim) = minX <= o.maxX && o.minX <= maxX && minZ <= o.maxZ && o.minZ <= maxZ
}

interface IShipActiveChunksSet {
    fun forEach(action: (chunkX: Int, chunkZ: Int) -> Unit)
}

interface QueryableShipData<out T : Ship> : Collection<T> {
    fun getById(id: Long): T?
}
