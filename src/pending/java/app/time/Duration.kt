/*
 * Duration's companion is itself a Duration, answering toMillis by delegating to its INFINITE
 * instance.
 */
package app.time

import java.io.Serializable

abstract class Duration {
    abstract fun toMillis(): Int

    companion object Infinite : Duration(), Serializable {
        val INFINITE: Duration = DefaultDuration()

        override fun toMillis(): Int {
            return INFINITE.toMillis()
        }
    }
}
