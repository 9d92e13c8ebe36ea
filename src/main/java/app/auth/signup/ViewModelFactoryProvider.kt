/*
 * Builds a ViewModelFactory over the fragment only when the view-model lazy invokes it.
 */
package app.auth.signup

import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(val owner: SignUpCredentialsFragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke() = ViewModelFactory(owner)
}
