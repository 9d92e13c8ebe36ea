/*
 * Wraps a fragment as a function that returns that same instance.
 */
package app.util2

import androidx.fragment.app.Fragment

internal class FragmentProvider2(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = this.fragment

}
