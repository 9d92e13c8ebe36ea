package app.auth.signup

import android.content.Intent
import app.util.navigateToClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * If signUpUseCase throws, the false for isLoading and the navigation are both skipped, and the
 * exception handler takes over.
 */
suspend fun SignUpProfileViewModel.onSignUp(
    userId: String,
    password: String?,
) {
    isLoading.o(true)
    withContext(Dispatchers.b) {
        // credentials is lateinit, so this throws if it was never assigned.
        signUpUseCase(credentials, userId, password)
    }
    isLoading.o(false)

    navigateToClass(
        navigationChannel = navigationChannel,
        targetActivity = config.postLogInRoute,
        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK,
    )
}
