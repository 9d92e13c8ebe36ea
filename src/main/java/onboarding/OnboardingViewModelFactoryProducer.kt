/*
 * Creates a factory bound to the given child fragment for createViewModelLazy, a new one on each
 * call.
 */
package onboarding

import androidx.lifecycle.ViewModelProvider

class OnboardingViewModelFactoryProducer(val onboardingFragment: OnboardingChildFragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return OnboardingViewModelFactory(onboardingFragment)
    }
}
