/*
 * Wraps a fixed fragment as a function that always returns it.
 */
package app.devicelink

import androidx.fragment.app.Fragment

class FragmentProvider(val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
