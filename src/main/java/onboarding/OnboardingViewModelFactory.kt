/*
 * Ignores modelClass and returns what the owner's injected provider gives, so owner.factory must
 * already be assigned.
 */
package onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class OnboardingViewModelFactory(val owner: OnboardingChildFragment) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return owner.factory.get() as T
    }
}
