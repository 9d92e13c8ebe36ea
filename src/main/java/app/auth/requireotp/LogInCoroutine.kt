/*
 * Performs one OTP request. It sets loading, runs the repository's verify on the IO dispatcher,
 * then clears loading and navigates to CheckEmailFragment with the e-mail and the context
 * "recover".
 */
package app.auth.requireotp

import androidx.core.os.bundleOf
import app.auth.checkemail.CheckEmailFragment
import app.solrorix.model.UserIdentifier
import app.util.navigateToFragmentWithDefaults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LogInCoroutine(
    private val viewModel: BravoToRequireOtpViewModel,
    private val request: UserIdentifier
) {
    suspend fun logIn() {
        // Writes through value, so logIn must be called on the main thread, as the launch in
        // requireOtp does.
        viewModel.loading.value = true
        withContext(Dispatchers.IO) {
            viewModel.requirePasswordOtpUseCase.repository.verify(request)
        }
        viewModel.loading.value = false
        // The request must be UserIdentifier.Email; any other identifier fails this cast after
        // verify has already run.
        navigateToFragmentWithDefaults(viewModel.navigationChannel, CheckEmailFragment::class,
            bundleOf("email" to (request as UserIdentifier.Email).email,
                "context" to "recover"))
    }
}
