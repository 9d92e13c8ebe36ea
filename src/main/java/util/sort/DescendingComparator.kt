/*
 * Reverse-order comparator, computing b.compareTo(a), whose reversed() returns the shared
 * ascending singleton.
 */
package util.sort

class DescendingComparator : Comparator<Comparable<Any>> {
    override fun reversed() = AscendingComparator.ASCENDING

    override fun compare(a: Comparable<Any>, b: Comparable<Any>) = b.compareTo(a)

    companion object {
        val DESCENDING = DescendingComparator()
    }
}
