/*
 * Wraps an existing iterator as a sequence that can be iterated only once.
 */
package app.sequences

fun <T> Iterator<T>.asSequence(): Sequence<T> {
    return object : Sequence<T> {
        override fun iterator(): Iterator<T> = this@asSequence
    }.constrainOnce()
}
