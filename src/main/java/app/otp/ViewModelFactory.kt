package app.otp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(private val fragment: BravoToAutoLogInOtpFragment) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored; the cast holds only when BravoToAutoLogInOtpViewModel is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return fragment.viewModelFactory.get() as T
    }
}
