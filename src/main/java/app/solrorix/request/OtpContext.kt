package app.solrorix.request

/**
 * Sent by its name: "recover" for a password recovery, "verify" for an e-mail verification.
 */
enum class OtpContext {
    recover,
    verify
}
