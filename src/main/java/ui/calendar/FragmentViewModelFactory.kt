package ui.calendar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Hands out the view model from the fragment's injected provider. */
class FragmentViewModelFactory(private val fragment: CalendarFragment) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored and any requested type gets a CalendarViewModel, so the cast is
        // unchecked.
        return fragment.factory.get() as T
    }
}
