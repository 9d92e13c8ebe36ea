/*
 * Wraps a fragment as a producer that always returns that same fragment.
 */
package app.reports

import androidx.fragment.app.Fragment

class ReportFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
