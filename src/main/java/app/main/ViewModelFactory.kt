/*
 * Factory that ignores the requested class and returns what the owner's viewModelProvider yields,
 * cast unchecked to T.
 */
package app.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(private val owner: MainFragment) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return owner.viewModelProvider.get() as T
    }
}
