/*
 * Function object that supplies the sign-up fragment's parent on each call. requireParentFragment
 * throws if the fragment has no parent at that moment.
 */
package app.auth.signup

import androidx.fragment.app.Fragment
import com.beltarex.bravoto.auth.signup.presentation.BravoToSignUpWithEmailFragment

class ParentFragmentProvider(private val fragment: BravoToSignUpWithEmailFragment) :
    () -> Fragment {

    override fun invoke(): Fragment {
        return fragment.requireParentFragment()
    }
}
