/*
 * Adapts a sequence to Iterable by handing out the sequence's own iterator.
 */
package app.sequences

internal class SequenceIterable<T>(val sequence: Sequence<T>) : Iterable<T> {
    override fun iterator(): Iterator<T> = sequence.iterator()
}
