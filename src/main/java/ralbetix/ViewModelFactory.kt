/*
 * Ignores the requested class and returns the fragment's injected provider result with an
 * unchecked cast to T, so the fragment's factory must be set before this runs.
 */
package ralbetix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactory(
    private val owner: RalbeTixFragment
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return owner.factory.get() as T
    }
}
