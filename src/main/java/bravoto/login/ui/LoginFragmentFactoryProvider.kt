/*
 * Supplies a ViewModelProvider.Factory on demand: each call builds a new
 * LoginFragmentViewModelFactory bound to the given fragment.
 */
package bravoto.login.ui

import androidx.lifecycle.ViewModelProvider
import com.beltarex.bravoto.auth.login.presentation.BravoToLoginWithEmailFragment

class LoginFragmentFactoryProvider(
    val fragment: BravoToLoginWithEmailFragment
) : (() -> ViewModelProvider.Factory){
    override fun invoke(): ViewModelProvider.Factory{
        return LoginFragmentViewModelFactory(fragment)
    }
}
