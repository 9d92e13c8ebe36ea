package password

/**
 * Result of evaluatePassword: the score and the three checks the password meter shows.
 */
data class PasswordStrength(
    @JvmField val score: Int,
    @JvmField val isLongerThan8: Boolean,
    @JvmField val isMultiCase: Boolean,
    @JvmField val hasDigits: Boolean,
) {
    /** The meter's bars, 0 to 3: one bar for each full hundred of the score. */
    @JvmField val level: Int = (score / 100).coerceIn(0, 3)

    /**
     * A password is accepted at level 2 or more with all three checks met; the forms show the
     * strength message below level 2 and the constraints message otherwise.
     */
    @JvmField val isValid: Boolean = level >= 2 && isLongerThan8 && isMultiCase && hasDigits
}
