/*
 * Looks up the owner's ViewModelStore each time it is called, not once at construction.
 */
package onboarding

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OnboardingViewModelStoreProducer(val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer.invoke().viewModelStore
    }
}
