/*
 * Ignores the requested class and returns whatever the fragment's factory provider gives; factory
 * must already be set.
 */
package app.dogs.create2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactory(
    private val fragment: DisciplinesActivity,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(c: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return (fragment.factory.get() as T)
    }
}
