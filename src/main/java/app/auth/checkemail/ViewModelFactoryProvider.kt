/*
 * Builds a new ViewModelFactory bound to the fragment each time the factory producer is invoked.
 */
package app.auth.checkemail

import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(val owner: CheckEmailFragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return ViewModelFactory(owner)
    }
}
