/*
 * Copies a collection into an array through its iterator, coping with iterators that yield fewer
 * or more elements than size reported. toArray returns a new array or the shared empty one;
 * toArrayTyped fills the caller's array when it is big enough.
 */
package app.runtime

internal val EMPTY_ARRAY = arrayOfNulls<Any?>(0)

internal fun toArray(collection: Collection<*>): Array<out Any?> {
    val size = collection.size
    if (size == 0) return EMPTY_ARRAY

    val it = collection.iterator()
    if (!it.hasNext()) return EMPTY_ARRAY

    var result = arrayOfNulls<Any?>(size)
    var i = 0

    while (true) {
        result[i++] = it.next()

        if (i >= result.size) {
            if (!it.hasNext()) {
                return result
            }

            // The collection holds more elements than its size reported: grow by half.
            var newSize = (i * 3 + 1).ushr(1)

            // Growth example: i = 4 gives 13 ushr 1 = 6. If i * 3 + 1 overflows, newSize is not
            // above i, so the size is capped at 2147483645, or OutOfMemoryError is thrown once i
            // is already there.
            if (newSize <= i) {
                if (i >= 2147483645) throw OutOfMemoryError()

                newSize = 2147483645
            }

            result = result.copyOf(newSize)
        } else if (!it.hasNext()) {
            // Fewer elements than reported: size 5 with only 3 delivered returns copyOf(3).
            return result.copyOf(i)
        }
    }
}

@Suppress("UNCHECKED_CAST")
internal fun toArrayTyped(collection: Collection<*>, array: Array<out Any?>): Array<out Any?> {
    val size: Int = collection.size

    if (size == 0) {
        if (array.size > 0) {
            (array as Array<Any?>)[0] = null
        }
        return array
    }

    val it = collection.iterator()

    if (!it.hasNext()) {
        if (array.size > 0) {
            (array as Array<Any?>)[0] = null
        }

        return array
    }

    // Example: size 3 with a 5-slot array fills that array; with a 1-slot array, a new 3-slot
    // array of the same component type is made.
    var result: Array<out Any?> = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<out Any?>
    var i = 0

    while (true) {
        (result as Array<Any?>)[i++] = it.next()

        if (i >= result.size) {
            if (!it.hasNext()) return result
            var newSize = (i * 3 + 1).ushr(1)

            if (newSize <= i) {
                if (i >= 2147483645) throw OutOfMemoryError()
                newSize = 2147483645
            }

            // After growing, result is no longer the caller's array, so the end case trims instead
            // of writing a null marker.
            result = result.copyOf(newSize)

        } else if (!it.hasNext()) {
            // A caller-supplied array gets a null after the last copied element.
            if (result === array) {
                (array as Array<Any?>)[i] = null
                return array
            }
            return result.copyOf(i)
        }
    }
}
