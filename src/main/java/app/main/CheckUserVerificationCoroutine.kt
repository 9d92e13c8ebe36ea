/*
 * Sends a signed-in user whose account is not verified to the auth screen's check-email page.
 */
package app.main

import androidx.core.os.bundleOf
import app.util.navigateToClass
import com.beltarex.bravoto.auth.BravoToAuthActivity
import com.beltarex.bravoto.auth.BravoToAuthPage
import com.beltarex.bravoto.presentation.MainActivity

class CheckUserVerificationCoroutine(
    private val activity: MainActivity
) {
    suspend fun run() {
        // Without a session nothing is checked and nobody is redirected.
        val session = activity.bravotoSession.getSession() ?: return
        // The server reports a verified account as enabled.
        val verified = activity.getMeUseCase.execute().enabled != false
        // A null enabled flag counts as verified, so only an explicit false leads to navigation.
        if (!verified) {
            navigateToClass(
                activity.getNavigationChannel(),
                BravoToAuthActivity::class,
                bundleOf("email" to session.email, "context" to "verify").apply {
                    putSerializable("auth_page", BravoToAuthPage.CHECK_EMAIL)
                }
            )
        }
    }
}
