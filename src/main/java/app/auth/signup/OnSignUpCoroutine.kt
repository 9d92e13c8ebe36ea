/*
 * Suspending sign-up step: it raises isLoading, runs the sign-up use case off the main thread,
 * then clears loading and navigates to the post-login route.
 */
package app.auth.signup

import android.content.Intent
import app.util.navigateToClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SignUpProfileViewModel.onSignUp(
    userId: String,
    password: String?,
) {
    isLoading.value = true
    withContext(Dispatchers.IO) {
        signUpUseCase.execute(credentials)
    }
    // This line runs only if execute returns normally. A throw skips both the reset and the
    // navigation.
    isLoading.value = false

    navigationChannel.navigateToClass(
        clazz = config.postLogInRoute,
        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK,
    )
}
