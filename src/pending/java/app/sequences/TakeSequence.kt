/*
 * Lazily skips the leading elements only on the first hasNext or next call. Each new iterator
 * keeps its own countdown. Repeated drop calls are merged into a single skip count.
 */
package app.sequences

// Skips the first `count` elements of the wrapped sequence.
internal class TakeSequence<T>(
    private val sequence: Sequence<T>,
    private val count: Int
) : Sequence<T>, DropTakeSequence<T> {
    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun iterator(): Iterator<T> {
        return object : Iterator<T> {
            private val iterator = sequence.iterator()
            /**
             * Counts down to zero, so after the first call skipping does nothing.
             */
            private var left = count

            private fun skip() {
                // If the source ends before count elements are skipped, hasNext returns false.
                while (left > 0 && iterator.hasNext()) {
                    iterator.next()
                    left--
                }
            }

            override fun next(): T {
                skip()
                return iterator.next()
            }

            override fun hasNext(): Boolean {
                skip()
                return iterator.hasNext()
            }
        }
    }

    override fun drop(n: Int): Sequence<T> {
        // For example, count 3 followed by drop(2) gives one sequence that skips 5. Count
        // Int.MAX_VALUE followed by drop(1) sums to a negative number, so the sequences nest.
        val count = count + n
        // On overflow, wrap this sequence instead of merging the counts.
        return if (count < 0) TakeSequence(this, n) else TakeSequence(sequence, count)
    }
}
