package app.list.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactory(
    private val fragment: BravoToListFragment
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, so a caller must request BravoToListViewModel or the unchecked
        // cast fails where the result is used.
        return fragment.factory.get() as T
    }
}
