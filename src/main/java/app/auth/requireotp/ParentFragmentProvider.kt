/*
 * Returns the e-mail fragment's parent on each call; requireParentFragment throws
 * IllegalStateException when there is no parent fragment.
 */
package app.auth.requireotp

import androidx.fragment.app.Fragment
import com.beltarex.bravoto.auth.solrorix.presentation.requireotp.BravoToRequireOtpWithEmailFragment

internal class ParentFragmentProvider(
    private val fragment: BravoToRequireOtpWithEmailFragment
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment.requireParentFragment()
    }
}
