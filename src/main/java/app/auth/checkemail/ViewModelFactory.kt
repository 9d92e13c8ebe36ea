/*
 * Ignores the requested class and returns whatever the fragment's injected provider gives, cast
 * unchecked to T. The extras overload simply delegates to it.
 */
package app.auth.checkemail

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelFactory(private val provider: CheckEmailFragment) : ViewModelProvider.Factory {

    override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return provider.factory.get() as T
    }

    override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return create(modelClass)
    }
}
