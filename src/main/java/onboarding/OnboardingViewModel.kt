/*
 * Keeps the current onboarding page index as LiveData and passes onboarding completion to the
 * injected use case.
 */
package onboarding

import androidx.lifecycle.MutableLiveData
import ui.base.BaseViewModel

class OnboardingViewModel(
    val config : OnboardingConfig,
    val completeOnboardingUseCase: CompleteOnboardingUseCase
    ) : BaseViewModel() {

    val pageIndex : MutableLiveData<Int> = MutableLiveData()

    fun completeOnboarding() {
        completeOnboardingUseCase.execute()
    }

}
