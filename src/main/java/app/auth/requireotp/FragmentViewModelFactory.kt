/*
 * Creates view models for RequireOtpFragment from its injected factory provider, whatever class is
 * requested; factory must already be set, which onAttach does.
 */
package app.auth.requireotp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class FragmentViewModelFactory(
    private val fragment: RequireOtpFragment,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return fragment.factory.get() as T
    }
}
