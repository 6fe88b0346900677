/*
 * Compares ship list entries by their names lowercased in the root locale, so the sort order does
 * not change with the default locale.
 */
package org.alrolio.srs.common.screen

import java.util.Locale

import org.alrolio.srs.common.networking.ShipListEntry

// Orders ship entries by name, ignoring case.
class ShipNameComparator : Comparator<ShipListEntry> {
    override fun compare(a: ShipListEntry, b: ShipListEntry): Int {
        val aName = a.name.lowercase(Locale.ROOT)
        val bName = b.name.lowercase(Locale.ROOT)
        return compareValues(aName, bName)
    }
}
