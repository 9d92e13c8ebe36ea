package app.deeplink

import android.net.Uri
import androidx.core.os.bundleOf
import app.dogs.share.AcceptDogFragment
import app.navigation.ActivityLink
import app.navigation.FragmentLink
import app.navigation.NavigationLink
import com.beltarex.bravoto.auth.BravoToAuthActivity
import com.beltarex.bravoto.auth.BravoToAuthPage

/**
 * Turns a link the app was opened with into the screen it leads to.
 */
class DeepLinkParser {

    /**
     * A password recovery link ("recover" in its path, one-time token in its "token" query
     * parameter) opens the auth screen on the automatic OTP login, which then leads on to the
     * password change. An e-mail verification link ("verify" in its path, with the token) opens the
     * same login, which verifies the account, with no redirect. A dog's sharing link (".../dogs/{dogId}/accept", with the "token" query
     * parameter) opens the screen that accepts the dog. Any other link gives null and is ignored.
     */
    suspend fun parse(uri: Uri): NavigationLink? {
        val token = uri.getQueryParameter("token")
        if (uri.path?.contains("recover") == true && token != null) {
            return ActivityLink(
                BravoToAuthActivity::class,
                bundleOf(
                    "auth_page" to BravoToAuthPage.AUTO_OTP_LOGIN,
                    "otpToken" to token,
                    "redirect" to BravoToAuthPage.MODIFY_PASSWORD,
                )
            )
        }
        if (uri.path?.contains("verify") == true && token != null) {
            return ActivityLink(
                BravoToAuthActivity::class,
                bundleOf("auth_page" to BravoToAuthPage.AUTO_OTP_LOGIN, "otpToken" to token)
            )
        }
        val segments = uri.pathSegments
        if (segments.size >= 3 && segments[segments.size - 3] == "dogs" && segments.last() == "accept" && token != null) {
            return FragmentLink(AcceptDogFragment::class, bundleOf("dogId" to segments[segments.size - 2], "acceptToken" to token))
        }
        return null
    }
}
