/*
 * Supplies the given fragment as the view model store owner for ViewModelStoreProvider.
 */
package app.auth.checkemail

import androidx.fragment.app.Fragment

class FragmentProvider(val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
