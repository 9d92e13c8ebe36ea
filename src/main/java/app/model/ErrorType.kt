package app.model

/**
 * value is the wire string for each type, readable only within the module.
 */
enum class ErrorType(internal val value: String) {

    USER_NOT_VERIFIED("user_not_verified"),
    GENERIC_ERROR("generic_error")
}
