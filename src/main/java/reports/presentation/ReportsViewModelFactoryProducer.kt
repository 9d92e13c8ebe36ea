/*
 * Creates a factory bound to the given ErrorHandler for createViewModelLazy, a new one on each
 * call.
 */
package reports.presentation

import androidx.lifecycle.ViewModelProvider

class ReportsViewModelFactoryProducer(val onboardingFragment: ErrorHandler) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return ReportsViewModelFactory(onboardingFragment)
    }
}
