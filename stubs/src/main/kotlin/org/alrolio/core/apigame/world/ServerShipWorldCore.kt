// Stand-in for the ship host's server ship world: the ships of one level, looked up by id or by claimed chunk.
package org.alrolio.core.apigame.world

import net.minecraft.class_3218
import org.alrolio.core.api.ships.LoadedServerShip
import org.alrolio.core.api.ships.QueryableShipData
import org.alrolio.core.api.ships.ServerShip
import org.alrolio.core.api.ships.Ship
import org.alrolio.core.impl.game.ships.ShipData

class ServerShipWorldCore internal constructor(val level: class_3218) {
    private val ships = LinkedHashMap<Long, ShipData>()

    // Every ship of the host is loaded, so both views show the same ships.
    val loadedShips: QueryableShipData<LoadedServerShip> = ShipView(ships)
    val allShips: QueryableShipData<ServerShip> = ShipView(ships)

    fun deleteShip(ship: ServerShip) {
        ships.remove(ship.id, ship)
    }

    internal fun shipAt(chunkX: Int, chunkZ: Int): ShipData? = ships.values.firstOrNull { it.chunkClaim.contains(chunkX, chunkZ) }

    internal fun add(ship: ShipData) {
        val clash = ships.values.firstOrNull { it.chunkClaim.overlaps(ship.chunkClaim) }
        require(clash == null) { "chunk claim of ship ${ship.id} overlaps the claim of ship ${clash!!.id}" }
        ships[ship.id] = ship
    }

    internal fun remove(ship: ShipData) {
        ships.remove(ship.id, ship)
    }

    internal operator fun contains(ship: Ship) = ships[ship.id] === ship

    private class ShipView<T : Ship>(private val ships: Map<Long, T>) : AbstractCollection<T>(), QueryableShipData<T> {
        override val size get() = ships.size
        override fun iterator(): Iterator<T> = ships.values.iterator()
        override fun getById(id: Long): T? = ships[id]
    }
}
