/*
 * Runs email sign-up on the caller's coroutine. On the IO dispatcher, it first checks whether the
 * email identity is free. If the identity is taken, it sets an error string resource and stops.
 * Otherwise it registers the user and navigates to the configured post-login route, clearing the
 * task. isLoading is true only around each IO step.
 */
package app.auth.signup

import android.content.Intent
import app.auth.Credentials
import app.user.Identity
import app.user.User
import app.util.navigateToClass
import com.beltarex.bravoto.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun continueWithEmail(viewModel: SignUpWithEmailViewModel, email: String, password: String, firstName: String, lastName: String) {
    viewModel.isLoading.value = true
    var isIdAvailable = withContext(Dispatchers.IO) {
        viewModel.isUserIdAvailableUseCase.execute(Identity.EmailIdentity(email))
    }
    viewModel.isLoading.value = false
    if (!isIdAvailable) {
        viewModel.userIdErrorRes.value = R.string.auth_signup_email_already_registered
        return
    }

    viewModel.isLoading.value = true
    withContext(Dispatchers.IO) {
        // Only the names are trimmed; the email and password are passed exactly as typed.
        viewModel.signUpUseCase.execute(User(Credentials.EmailLogin(email, password), firstName.trim(), lastName.trim()))
    }
    viewModel.isLoading.value = false

    viewModel.navigationChannel.navigateToClass(viewModel.config.postLogInRoute, flags = Intent.FLAG_ACTIVITY_CLEAR_TASK)
}
