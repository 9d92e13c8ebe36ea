/*
 * Wraps one Fragment as a function that returns it on every call.
 */
package app.scan2

import androidx.fragment.app.Fragment

class FragmentProvider(
    val fragment: Fragment
): () -> Fragment {
    override fun invoke(): Fragment = fragment
}
