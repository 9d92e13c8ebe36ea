/*
 * Builds view models by ignoring the requested class and returning an instance from the fragment's
 * DietPlan provider.
 */
package app.diet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelProviderFactory(private val owner: SterilizationActivity): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return owner.factory.get() as T
    }
}
