package app.time

import java.io.Serializable
import ze.b_2

abstract class Duration {
    abstract fun toMillis(): Int

    /**
     * The companion is itself a Duration, reporting INFINITE's milliseconds.
     */
    companion object Infinite : Duration(), Serializable {
        val INFINITE = b_2.a.b()

        override fun toMillis(): Int {
            return INFINITE.toMillis()
        }
    }
}
