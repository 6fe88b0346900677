// Stand-in for the ship host's server ship object: a ship that owns a claim of chunks in its level. Its blocks are
// the level's blocks in those chunks (ship coordinates = those block coordinates); the transform places it in the world.
package org.alrolio.core.impl.game.ships

import org.alrolio.core.api.ships.ChunkClaim
import org.alrolio.core.api.ships.IShipActiveChunksSet
import org.alrolio.core.api.ships.LoadedServerShip
import org.alrolio.core.api.ships.ShipTransform
import org.alrolio.core.apigame.VSCore
import org.alrolio.core.apigame.world.ServerShipWorldCore
import org.joml.Matrix4d
import org.joml.Quaterniond
import org.joml.Quaterniondc
import org.joml.Vector3d
import org.joml.Vector3dc
import org.joml.primitives.AABBd
import org.joml.primitives.AABBdc

class ShipData internal constructor(
    override val id: Long,
    slug: String?,
    world: ServerShipWorldCore,
    override val chunkClaim: ChunkClaim,
    position: Vector3dc,
    private val core: VSCore
) : LoadedServerShip {
    override var slug: String? = slug
        internal set
    var world: ServerShipWorldCore = world
        internal set
    override var transform = ShipTransform(Vector3d(position), Vector3d(position), Quaterniond())
        internal set
    override var velocity: Vector3dc = Vector3d()
        internal set
    var omega: Vector3dc = Vector3d()
        internal set
    override var isStatic = false
    private val attachments = HashMap<Class<*>, Any>()

    // The active chunks are the claimed ones.
    override val activeChunksSet = object : IShipActiveChunksSet {
        override fun forEach(action: (chunkX: Int, chunkZ: Int) -> Unit) {
            for (cx in chunkClaim.minX..chunkClaim.maxX) for (cz in chunkClaim.minZ..chunkClaim.maxZ) action(cx, cz)
        }
    }

    override fun <T> getAttachment(clazz: Class<T>): T? = clazz.cast(attachments[clazz])

    override fun <T : Any> setAttachment(value: T) {
        core.checkAttachment(value.javaClass)
        attachments[value.javaClass] = value
    }

    /** The ship's blocks' bounds placed in the world by its transform (a point at its position when it has no blocks). */
    override val worldAABB: AABBdc
        get() {
            val t = transform
            val inShip = blockBounds() ?: AABBd(t.positionInShip, t.positionInShip)
            val shipToWorld = Matrix4d().translate(t.positionInWorld).rotate(t.shipToWorldRotation)
                .translate(-t.positionInShip.x(), -t.positionInShip.y(), -t.positionInShip.z())
            return inShip.transform(shipToWorld)
        }

    // Bounds of the non-air blocks in the claimed chunks, in ship coordinates.
    private fun blockBounds(): AABBd? {
        val level = world.level
        val bottom = level.method_32891()
        val box = AABBd()
        activeChunksSet.forEach { cx, cz ->
            val chunk = level.method_8497(cx, cz)
            for (i in 0 until level.method_32890()) {
                val section = chunk.method_38259(i)
                if (section.method_38292()) continue
                for (x in 0..15) for (y in 0..15) for (z in 0..15) {
                    if (section.method_12254(x, y, z).method_26215()) continue
                    val bx = (cx shl 4) + x.toDouble()
                    val by = ((bottom + i) shl 4) + y.toDouble()
                    val bz = (cz shl 4) + z.toDouble()
                    box.union(bx, by, bz).union(bx + 1, by + 1, bz + 1)
                }
            }
        }
        return box.takeIf { it.isValid }
    }

    internal fun teleport(pos: Vector3dc, rot: Quaterniondc, vel: Vector3dc, omega: Vector3dc) {
        transform = ShipTransform(Vector3d(pos), transform.positionInShip, Quaterniond(rot))
        velocity = Vector3d(vel)
        this.omega = Vector3d(omega)
    }
}
