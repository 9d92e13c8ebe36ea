/*
 * Returns the parent of the given fragment on each call. requireParentFragment throws
 * IllegalStateException when there is no parent fragment.
 */
package bravoto.login.ui

import androidx.fragment.app.Fragment
import com.beltarex.bravoto.auth.login.presentation.BravoToLoginWithEmailFragment

class ParentFragmentProvider(
    val fragment:BravoToLoginWithEmailFragment)
    : (() -> Fragment) {
    override fun invoke(): Fragment{
        fragment.requireParentFragment().let { parentFragment->
            return parentFragment
        }
    }
}
