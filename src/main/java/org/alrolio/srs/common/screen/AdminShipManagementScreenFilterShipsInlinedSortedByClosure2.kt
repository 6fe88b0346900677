package org.alrolio.srs.common.screen

import org.alrolio.srs.common.networking.ShipListEntry

// Orders ship entries by ship id, ascending.
class AdminShipManagementScreenFilterShipsInlinedSortedByClosure2<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val aVal = (a as ShipListEntry).shipId
        val bVal = (b as ShipListEntry).shipId
        return compareValues(aVal, bVal)
    }
}
