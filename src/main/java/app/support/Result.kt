package app.support

import java.io.Serializable

/**
 * A discriminated union that encapsulates successful outcome with a value of type [T]
 * or a failure with an arbitrary [Throwable] exception.
 */
class Result<T> : Serializable {
    /**
     * Takes an untyped value, so anything that is not a Failure, including null, yields null.
     */
    companion object {
        /**
         * Returns the encapsulated [Throwable] exception if [value] is a [Failure], or `null` otherwise.
         */
        @JvmStatic
        fun exceptionOrNull(value: Any?): Throwable? =
            if (value is Failure) value.exception else null
    }

    /**
     * Represents a failed result of the computation, and it holds the encapsulated exception in the [exception]
     * property.
     */
    class Failure(
        @JvmField
        val exception: Throwable
    ) : Serializable {
        /**
         * Equality delegates to the wrapped exception, so without an equals override only the same
         * exception instance matches.
         */
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }
}
