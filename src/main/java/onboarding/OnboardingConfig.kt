package onboarding

/**
 * Onboarding settings of the auth feature; a null themeId keeps the manifest theme.
 */
class OnboardingConfig(val themeId: Int? = null)
