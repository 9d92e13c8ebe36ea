/*
 * Navigates the given home fragment to BirthDateDialog through its navigation channel.
 */
package app.dogs.viewmodel

import app.dogs.add.BirthDateDialog
import app.util.navigateToFragmentWithDefaults

class NavigateCoroutine(private val fragment: HomeFragment) {

    fun run() {
        fragment.navigationChannel.navigateToFragmentWithDefaults(BirthDateDialog::class)
    }

}
