/*
 * Marks onboarding as completed by setting the store's flag to true.
 */
package onboarding

class CompleteOnboardingUseCase(private val store: OnboardingStore) {
    fun execute() = store.setOnboardingCompleted(true)
}
