/*
 * Returns the wrapped fragment on every call, serving as the view-model store owner producer.
 */
package app.otp

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Any? {
    override fun invoke(): Any? {
        return fragment
    }
}
