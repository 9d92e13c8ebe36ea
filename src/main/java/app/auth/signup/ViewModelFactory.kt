/*
 * Ignores the requested class and returns whatever the fragment's provider yields. A type mismatch
 * surfaces later as ClassCastException at the caller.
 */
package app.auth.signup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(private val provider: SignUpCredentialsFragment) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return provider.factory.get() as T
    }
}
