package org.alrolio.srs.common.networking

/**
 * Compares pairs by their second value, descending order.
 */
class SecondDescendingComparator<T> : Comparator<Pair<T, Int?>> {
    override fun compare(a: Pair<T, Int?>, b: Pair<T, Int?>): Int {
        // Arguments swapped for descending order; compareValues ranks null below any number, so
        // null values sort last.
        return compareValues(b.second, a.second)
    }
}
