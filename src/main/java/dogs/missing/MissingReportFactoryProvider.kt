/*
 * Factory producer for createViewModelLazy that wraps the fragment in a new
 * MissingReportViewModelFactory on each call.
 */
package dogs.missing

import androidx.lifecycle.ViewModelProvider

class MissingReportFactoryProvider(private val fragment: DortaToReportFragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return MissingReportViewModelFactory(fragment)
    }
}
