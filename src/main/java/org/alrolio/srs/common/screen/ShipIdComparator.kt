package org.alrolio.srs.common.screen

import org.alrolio.srs.common.networking.ShipListEntry

// Orders ship entries by ship id, ascending.
class ShipIdComparator : Comparator<ShipListEntry> {
    override fun compare(a: ShipListEntry, b: ShipListEntry): Int {
        val aVal = a.shipId
        val bVal = b.shipId
        // Equal ids compare as 0, so their relative order depends on the sort used.
        return compareValues(aVal, bVal)
    }
}
