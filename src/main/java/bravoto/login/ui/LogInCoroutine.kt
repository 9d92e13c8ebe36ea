/*
 * Runs one log-in. It marks loading, calls the log-in use case on the IO dispatcher, then clears
 * loading and navigates to the configured post-log-in route with a task-clearing flag.
 */
package bravoto.login.ui

import android.content.Intent
import app.auth.Credentials
import app.util.navigateToClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LogInCoroutine(
    val viewModel: BravoToLoginViewModel,
    val credentials: Credentials) {

    internal suspend fun logIn() {
        viewModel.loading.value = true;
        // loading is set before switching to IO and cleared after withContext returns to the
        // caller's context. If the use case throws, loading is not cleared and navigation does not
        // happen.
        withContext(Dispatchers.IO) {
            LogInUseCaseCoroutine(viewModel, credentials).logIn()
        }
        viewModel.loading.value = false;
        viewModel.navigationChannel.navigateToClass(viewModel.config.postLogInRoute,
            null, Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    class LogInUseCaseCoroutine(
        val viewModel: BravoToLoginViewModel,
        val credentials: Credentials) {
        suspend fun logIn() {
            viewModel.logInUseCase.logIn(credentials)
        }
    }
}
