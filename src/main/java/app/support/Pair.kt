package app.support

import java.io.Serializable

/**
 * Declared with out variance, so Pair<Int, String> is usable as Pair<Any, Any>.
 */
data class Pair<out A, out B> (val first: A, val second: B) : Serializable {
    /**
     * Returns string representation of the [Pair] including its [first] and [second] values.
     */
    override fun toString(): String = "($first, $second)"
}
