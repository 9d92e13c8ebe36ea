/*
 * Wraps one fragment as a function that returns that same fragment on each call.
 */
package bravoto.login.ui

import androidx.fragment.app.Fragment

class FragmentProvider(
    val fragment: Fragment
)  : (() -> Fragment) {

    override fun invoke(): Fragment {
        return fragment
    }
}
