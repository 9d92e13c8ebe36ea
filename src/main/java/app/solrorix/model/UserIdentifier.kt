package app.solrorix.model

/**
 * Who an OTP is sent to: an e-mail address or a phone number.
 */
sealed class UserIdentifier {
    data class Email(val email: String) : UserIdentifier()
    data class Phone(val phone: String) : UserIdentifier()
}
