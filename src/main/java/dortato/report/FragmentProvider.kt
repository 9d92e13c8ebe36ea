/*
 * Supplies a fixed fragment as a function, used as a ViewModelStoreOwner source.
 */
package dortato.report

import androidx.fragment.app.Fragment

class FragmentProvider(val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }

}
