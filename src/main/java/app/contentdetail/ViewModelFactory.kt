package app.contentdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(private val owner: ContentDetailFragment) : ViewModelProvider.Factory {
    /**
     * Creates a new instance of the given `Class`.
     *
     * @param modelClass a `Class` whose instance is requested
     * @param <T>        The type parameter for the ViewModel.
     * @return a newly created ViewModel
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored; the fragment's provider always supplies a ContentDetailViewModel,
        // so only that type may be requested.
        return owner.factory.get() as T
    }
}
