package org.alrolio.srs.common.screen

import org.alrolio.srs.common.networking.ShipListEntry

// Orders static ships before non-static ones (arguments swapped for descending order).
class AdminShipManagementScreenFilterShipsInlinedSortedByDescendingClosure<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val aVal = (b as ShipListEntry).isStatic
        val bVal = (a as ShipListEntry).isStatic
        return compareValues(aVal, bVal)
    }
}
