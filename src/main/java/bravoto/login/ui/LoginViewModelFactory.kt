package bravoto.login.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LoginViewModelFactory(
    val fragment:  MechaLoginFragment
):ViewModelProvider.Factory {
    /**
     * modelClass is ignored. The unchecked cast holds only when BravoToLoginViewModel is
     * requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        fragment.factory.let { factory->
            @Suppress("UNCHECKED_CAST")
            return factory.get() as T
        }
    }
}
