package password

/**
 * Result of evaluatePassword: the score and the three checks the password meter shows.
 */
data class PasswordStrength(
    @JvmField val level: Int,
    @JvmField val isLongerThan8: Boolean,
    @JvmField val isMultiCase: Boolean,
    @JvmField val hasDigits: Boolean,
)
