package password

/**
 * Result of evaluatePassword: the score and the three checks the password meter shows.
 */
data class PasswordStrength(
    @JvmField val level: Int,
    @JvmField val isLongerThan8: Boolean,
    @JvmField val isMultiCase: Boolean,
    @JvmField val hasDigits: Boolean,
) {
    /**
     * A password is accepted at level 2 or more with all three checks met; the forms show the
     * strength message below level 2 and the constraints message otherwise.
     */
    @JvmField val isValid: Boolean = level >= 2 && isLongerThan8 && isMultiCase && hasDigits
}
