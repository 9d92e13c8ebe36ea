/*
 * Ignores the requested class and returns the view model from the fragment's injected provider,
 * cast unchecked to T.
 */
package app.dogs.share

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SubOwnersViewModelFactory(
  private val viewModelProvider: DogSubOwnersFragment
): ViewModelProvider.Factory{
  override fun <T : ViewModel> create(c: Class<T>): T {
    return viewModelProvider.factory.get() as T
  }
}
