/*
 * Walks an array front to back as a read-only iterator that rejects removal.
 */
package app.runtime

import kotlin.jvm.internal.markers.KMappedMarker
import java.util.NoSuchElementException

internal class ArrayIterator<T> constructor(private val array: Array<T>) :
    MutableIterator<T>,
    KMappedMarker {
    private var index = 0
    override fun hasNext() = index < array.size

    override fun next(): T =
        try {
            // index++ moves past the end before the read fails; the catch steps it back so that
            // later hasNext and next calls stay consistent.
            array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }

    override fun remove(): Nothing =
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
}
