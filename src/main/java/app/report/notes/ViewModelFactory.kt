package app.report.notes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(
    private val fragment: DortaToReportNotesFragment,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored and the injected provider is always used, so this only works for
        // DortaToReportNotesViewModel.
        return fragment.factory.get() as T
    }
}
