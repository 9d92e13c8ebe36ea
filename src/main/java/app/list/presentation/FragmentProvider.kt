/*
 * Producer that returns the same fragment instance on every call.
 */
package app.list.presentation

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
