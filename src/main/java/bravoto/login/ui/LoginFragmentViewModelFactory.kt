/*
 * Creates view models by taking one instance from the fragment's viewModelFactory provider and
 * casting it to T, without reading modelClass.
 */
package bravoto.login.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.beltarex.bravoto.auth.login.presentation.BravoToLoginWithEmailFragment

class LoginFragmentViewModelFactory(
    val fragment:  BravoToLoginWithEmailFragment
):ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        fragment.viewModelFactory.let { factory->
            @Suppress("UNCHECKED_CAST")
            return factory.get() as T
        }
    }
}
