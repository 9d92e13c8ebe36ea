/*
 * Function object that returns the Fragment it was built with.
 */
package app.main

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
