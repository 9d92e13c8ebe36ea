package onboarding

/**
 * Where the "onboarding completed" flag is kept.
 */
interface OnboardingStore {
    fun setOnboardingCompleted(completed: Boolean)
    fun isOnboardingCompleted(): Boolean
}
