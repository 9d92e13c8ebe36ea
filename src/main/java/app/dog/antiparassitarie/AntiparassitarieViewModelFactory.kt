/*
 * Returns whatever the fragment's injected provider yields, for any requested class, so injection
 * must be done first.
 */
package app.dog.antiparassitarie

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AntiparassitarieViewModelFactory(val owner: AddAntiparassitarieFragment) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(c: Class<T>): T {
        return owner.factory.get() as T
    }

}
