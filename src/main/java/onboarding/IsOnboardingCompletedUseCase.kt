/*
 * Reads whether onboarding was completed straight from the store's flag.
 */
package onboarding

class IsOnboardingCompletedUseCase(private val store: OnboardingStore) {
    fun execute(): Boolean = store.isOnboardingCompleted()
}
