package onboarding

/**
 * What MainActivity asks on start: whether the onboarding was completed.
 */
class OnboardingState(val isOnboardingCompletedUseCase: IsOnboardingCompletedUseCase)
