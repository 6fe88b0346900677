package org.alrolio.srs.common.screen

import org.alrolio.srs.common.networking.ShipListEntry

// Orders static ships before non-static ones (arguments swapped for descending order).
class StaticFirstComparator : Comparator<ShipListEntry> {
    override fun compare(a: ShipListEntry, b: ShipListEntry): Int {
        // Swapped because false sorts before true; this puts static ships (true) first.
        val aVal = b.isStatic
        val bVal = a.isStatic
        return compareValues(aVal, bVal)
    }
}
