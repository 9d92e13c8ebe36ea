/*
 * Wraps a fragment as a no-argument function that returns that same fragment.
 */
package reports.presentation

import androidx.fragment.app.Fragment

class ReportsFragmentProvider(val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
