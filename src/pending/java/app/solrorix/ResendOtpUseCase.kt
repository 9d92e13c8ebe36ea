package app.solrorix

class ResendOtpUseCase(private val repository: PasswordRecoveryRepository) {
}
