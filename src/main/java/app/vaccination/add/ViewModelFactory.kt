/*
 * Returns a view model from the fragment's injected provider, whatever class is requested.
 */
package app.vaccination.add

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(private val fragment: AddVaccinationFragment) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(c: Class<T>): T {
        return fragment.factory.get() as T
    }
}
