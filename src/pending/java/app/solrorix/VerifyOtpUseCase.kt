package app.solrorix

class VerifyOtpUseCase(private val repository: PasswordRecoveryRepository) {
}
