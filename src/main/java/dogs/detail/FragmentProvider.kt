/*
 * Supplies the wrapped fragment as the producer of a ViewModelStoreOwner.
 */
package dogs.detail

import androidx.fragment.app.Fragment

class FragmentProvider(val fragment: Fragment)  : () -> Fragment {
	override fun invoke(): Fragment = fragment
}
