/*
 * Supplies the wrapped fragment as the untyped owner for ViewModelStoreProvider.
 */
package app.dogs.create2

import androidx.fragment.app.Fragment

internal class FragmentProvider(
    private val fragment: Fragment,
) : Function0<Any> {
    override fun invoke(): Any = fragment
}
