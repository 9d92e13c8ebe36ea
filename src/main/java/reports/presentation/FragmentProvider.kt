/*
 * Wraps a fragment as a function returning it, so ViewModelStoreProvider can use it as the store
 * owner.
 */
package reports.presentation

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
