/*
 * Wraps a fragment as a no-argument function that returns that same fragment.
 */
package onboarding

import androidx.fragment.app.Fragment

class OnboardingFragmentProvider(val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
