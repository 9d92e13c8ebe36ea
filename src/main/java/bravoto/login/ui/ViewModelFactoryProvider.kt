/*
 * Each call builds a new LoginViewModelFactory bound to the given MechaLoginFragment.
 */
package bravoto.login.ui

import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    val fragment: MechaLoginFragment
) : (() -> ViewModelProvider.Factory){
    override fun invoke(): ViewModelProvider.Factory{
        return LoginViewModelFactory(fragment)
    }
}
