/*
 * Natural-order comparator whose reversed() returns the shared descending singleton rather than a
 * wrapper.
 */
package util.sort

class AscendingComparator : Comparator<Comparable<Any>> {
    override fun reversed() = DescendingComparator.DESCENDING

    override fun compare(a: Comparable<Any>, b: Comparable<Any>) = a.compareTo(b)

    companion object {
        val ASCENDING = AscendingComparator()
    }
}
