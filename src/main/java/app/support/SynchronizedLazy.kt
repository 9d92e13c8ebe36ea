/*
 * Computes a value once on first read and caches it for use from several threads. A volatile field
 * is read without locking, and only while it still holds the sentinel does a block synchronized on
 * the instance check again and run the initializer.
 */
package app.support

import java.io.Serializable

class SynchronizedLazy<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    @Volatile private var _value: Any? = UNINITIALIZED_VALUE
    private val lock = this

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = _value
                if (_v2 !== UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val typedValue = initializer!!()
                    _value = typedValue
                    // Dropping the initializer frees whatever it captured; if it throws, the
                    // sentinel stays and the next read retries.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE

    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    /**
     * Kotlin's own sentinel is internal to the standard library, so this copy keeps its own.
     */
    private object UNINITIALIZED_VALUE
}
