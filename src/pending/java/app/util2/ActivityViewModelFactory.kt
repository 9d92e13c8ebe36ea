package app.util2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactory(
    private val activity: HostActivity
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored; activity.factory alone decides the returned model, so T must match
     * it.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        activity.factory.get() as T
}
