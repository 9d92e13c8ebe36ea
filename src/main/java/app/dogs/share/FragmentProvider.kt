/*
 * Supplies the wrapped fragment, serving as the ViewModelStoreOwner producer.
 */
package app.dogs.share

import androidx.fragment.app.Fragment

class FragmentProvider(
  private val fragment: Fragment,
) : Function0<Fragment> {

  override fun invoke(): Fragment = fragment
}
