/*
 * Ignores the requested class and returns owner.factory.get() cast unchecked to T, so the owner's
 * onAttach must already have run.
 */
package bravoto.reports.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory2(private val owner: ReportMissingDetailsFragment) : ViewModelProvider.Factory {
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    return owner.factory.get() as T
  }
}
