/*
 * Owner producer that always returns the fragment it was given.
 */
package dogs.weight

import androidx.fragment.app.Fragment

class WeightFragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
