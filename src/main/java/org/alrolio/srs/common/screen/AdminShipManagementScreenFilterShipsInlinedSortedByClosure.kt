package org.alrolio.srs.common.screen

import java.util.Locale

import org.alrolio.srs.common.networking.ShipListEntry

// Orders ship entries by name, ignoring case.
class AdminShipManagementScreenFilterShipsInlinedSortedByClosure<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val aName = (a as ShipListEntry).name.lowercase(Locale.ROOT)
        val bName = (b as ShipListEntry).name.lowercase(Locale.ROOT)
        return compareValues(aName, bName)
    }
}
