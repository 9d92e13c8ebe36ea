/*
 * Function object that builds a new SignUpWithEmailViewModelFactory, bound to the given fragment,
 * each time it is invoked.
 */
package app.auth.signup

import androidx.lifecycle.ViewModelProvider
import com.beltarex.bravoto.auth.signup.presentation.BravoToSignUpWithEmailFragment

class SignUpWithEmailFactoryProvider(private val fragment: BravoToSignUpWithEmailFragment) :
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return SignUpWithEmailViewModelFactory(fragment)
    }
}
