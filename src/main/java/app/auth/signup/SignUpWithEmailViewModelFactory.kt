/*
 * ViewModelProvider.Factory that ignores modelClass. It returns whatever the fragment's
 * viewModelProvider yields, cast unchecked to T, so a type mismatch appears only where the caller
 * uses the result.
 */
package app.auth.signup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.beltarex.bravoto.auth.signup.presentation.BravoToSignUpWithEmailFragment

class SignUpWithEmailViewModelFactory(private val fragment: BravoToSignUpWithEmailFragment) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The fragment's provider is read on every create call rather than cached.
        val factory = fragment.viewModelProvider
        @Suppress("UNCHECKED_CAST")
        return factory.get() as T
    }
}
