/*
 * Builds a new EmailFragmentViewModelFactory for the given e-mail fragment on each invoke, for use
 * as a lazy factory producer.
 */
package app.auth.requireotp

import com.beltarex.bravoto.auth.solrorix.presentation.requireotp.BravoToRequireOtpWithEmailFragment

internal class EmailFactoryProvider(
    private val fragment: BravoToRequireOtpWithEmailFragment
) : Function0<EmailFragmentViewModelFactory> {
    override fun invoke(): EmailFragmentViewModelFactory {
        return EmailFragmentViewModelFactory(fragment)
    }
}
