/*
 * Wraps one fixed fragment as a function that returns it each call.
 */
package app.dogs.intolerances

import androidx.fragment.app.Fragment

internal class FragmentProvider(val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
