/*
 * Wraps one fragment as a no-argument function that returns it.
 */
package bravoto.reports.detail

import androidx.fragment.app.Fragment

class FragmentProvider2(private val fragment: Fragment) : Function0<Fragment> {
  override fun invoke() = fragment
}
