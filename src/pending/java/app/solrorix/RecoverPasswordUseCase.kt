package app.solrorix

class RecoverPasswordUseCase(private val repository: PasswordRecoveryRepository) {
}
