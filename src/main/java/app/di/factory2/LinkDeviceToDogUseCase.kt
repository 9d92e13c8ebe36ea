/*
 * Links a device to a dog using the code query parameter of a share URL, lowercased with
 * Locale.ROOT. If the URL has no code, no repository call is made.
 */
package app.di.factory2

import android.net.Uri
import java.util.Locale

class LinkDeviceToDogUseCase(private val repository: DogRepository) {

    suspend operator fun invoke(dogId: String, shareUrl: Uri, deviceName: String) {
        val code = shareUrl.getQueryParameter("code")
        if (null != code) {
            repository.linkDeviceToDog(dogId, code.lowercase(Locale.ROOT), deviceName)
        }
    }
}
