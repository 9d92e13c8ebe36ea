/*
 * Hands back the same fragment, fixed at construction, on every invocation.
 */
package app.util2

import androidx.fragment.app.Fragment

internal class FragmentProvider(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
