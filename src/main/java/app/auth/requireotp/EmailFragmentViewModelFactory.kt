/*
 * Hands the view model framework whatever the e-mail fragment's viewModelProvider returns,
 * whatever class was requested. The unchecked cast is erased, so a type mismatch only surfaces
 * where the result is used.
 */
package app.auth.requireotp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.beltarex.bravoto.auth.solrorix.presentation.requireotp.BravoToRequireOtpWithEmailFragment

internal class EmailFragmentViewModelFactory(
    private val fragment: BravoToRequireOtpWithEmailFragment,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return fragment.viewModelProvider.get() as T
    }
}
