/*
 * Wraps a fragment as a producer that always returns that same fragment.
 */
package app.devices

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
