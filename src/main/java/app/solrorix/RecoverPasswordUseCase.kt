/*
 * Exposes a PasswordRecoveryRepository as a public property and declares no methods.
 */
package app.solrorix

class RecoverPasswordUseCase(val repository: PasswordRecoveryRepository) {
}
