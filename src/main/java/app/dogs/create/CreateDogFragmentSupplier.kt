/*
 * Returns the same fragment it was given, acting as a view model store owner producer.
 */
package app.dogs.create

import androidx.fragment.app.Fragment

internal class CreateDogFragmentSupplier(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
