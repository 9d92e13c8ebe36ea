/*
 * Returns the fragment's injected provider result cast to T; onAttach must have set factory first.
 */
package devices.getdog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(
    val fragment: GetDeviceDogFragment
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        fragment.factory.get() as T
}
