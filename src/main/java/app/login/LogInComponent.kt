/*
 * Builds the password recovery use case once, at construction, from the repository provider that
 * the auth component's config exposes.
 */
package app.login

import app.solrorix.RecoverPasswordUseCase
import com.beltarex.bravoto.auth.di.BravoToAuthComponentProvider

class LogInComponent(authComponentProvider: BravoToAuthComponentProvider) {
  var modifyPasswordUseCase: RecoverPasswordUseCase

  init {
    val appComponent = authComponentProvider.getConfig()
    modifyPasswordUseCase = RecoverPasswordUseCase(repository = appComponent.passwordRecoveryRepositoryProvider.get())
  }
}
