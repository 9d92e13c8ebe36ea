/*
 * Wraps a fragment as a no-argument function that returns it.
 */
package app.auth.signup

import androidx.fragment.app.Fragment

class FragmentProvider(val fragment: Fragment) : Function0<Fragment> {
    override fun invoke() = fragment
}
