/*
 * Wraps a fragment as a function that returns that instance.
 */
package app.util2

import androidx.fragment.app.Fragment

internal class ParentFragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = this.fragment

}
