package app.util2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class FragmentViewModelFactory(
    private val fragment: ProfileFragment
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored; callers must ask for the type fragment.viewModelProvider yields, or use fails
     * with ClassCastException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        fragment.viewModelProvider.get() as T
}
