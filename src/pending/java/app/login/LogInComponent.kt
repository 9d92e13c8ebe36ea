package app.login

import app.di.AppComponent
import app.logging.LogConfigProvider
import app.solrorix.RecoverPasswordUseCase

class LogInComponent(logConfigProvider: LogConfigProvider) {
  var repository: RecoverPasswordUseCase

  init {
    // Throws ClassCastException unless config is a SettingsFeatureComponent.
    val appComponent = logConfigProvider.config as AppComponent.SettingsFeatureComponent
    // The repository is fetched once, when the component is built.
    repository = RecoverPasswordUseCase(repository = appComponent.repositoryProvider.get())
  }
}
