/*
 * Producer that builds a new ViewModelFactory around the fragment each time createViewModelLazy
 * invokes it.
 */
package app.list.presentation

import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProvider(
    private val fragment: BravoToListFragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return ViewModelFactory(fragment)
    }
}
