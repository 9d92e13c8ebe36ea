/*
 * Zero-argument function returning the fragment it was given, used as the ViewModelStore owner.
 */
package dogs.avatar

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentProducer(private val fragment: Fragment) : Lambda<Fragment>(0), () -> Fragment {
    override fun invoke(): Fragment {
        return this.fragment
    }
}
