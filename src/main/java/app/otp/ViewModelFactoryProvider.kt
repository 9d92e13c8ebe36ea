/*
 * Supplies a new ViewModelFactory bound to the fragment each time it is invoked for a factory.
 */
package app.otp

import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val fragment: BravoToAutoLogInOtpFragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return ViewModelFactory(fragment)
    }
}
