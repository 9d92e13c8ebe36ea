/*
 * Wraps a fragment as a function that returns it, typed as Any.
 */
package app.dogs.create3

import androidx.fragment.app.Fragment

internal class FragmentProvider(
    private val fragment: Fragment
) : () -> Any {
    override fun invoke(): Any = fragment
}
