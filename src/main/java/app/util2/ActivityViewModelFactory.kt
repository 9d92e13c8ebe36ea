package app.util2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.main.MainFragment

internal class ActivityViewModelFactory(
    private val activity: MainFragment
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored; activity.viewModelProvider alone decides the returned model, so T must match
     * it.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        activity.viewModelProvider.get() as T
}
