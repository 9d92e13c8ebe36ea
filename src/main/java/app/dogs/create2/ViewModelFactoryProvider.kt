/*
 * Creates a ViewModelFactory for the fragment only when createViewModelLazy asks for one.
 */
package app.dogs.create2

import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProvider(
    private val fragment: DisciplinesActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = ViewModelFactory(fragment)
}
