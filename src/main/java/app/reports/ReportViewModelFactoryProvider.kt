/*
 * Supplies createViewModelLazy with a factory that builds view models from the fragment's injected
 * provider.
 */
package app.reports

import androidx.lifecycle.ViewModelProvider

class ReportViewModelFactoryProvider(
    private val fragment: ReportAsFoundFragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = ReportViewModelFactory(fragment)
}
