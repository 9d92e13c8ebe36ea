package app.model

/**
 * value is the wire string for each type, readable only within the module.
 */
enum class ErrorType(internal val value: String) {

    USER_NOT_VERIFIED("user_not_verified"),
    GENERIC_ERROR("generic_error");

    companion object {
        /**
         * The type whose wire value is [value]; throws IllegalArgumentException for an unknown one,
         * as valueOf does.
         */
        @JvmStatic
        fun fromValue(value: String): ErrorType =
            entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("No ErrorType with value $value")
    }
}
