/*
 * Ignores modelClass and returns whatever the fragment's injected provider gives, cast to the
 * requested type.
 */
package app.dogs.create3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class ModelFactory(private val fragment: CoatActivity) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = fragment.factory.get() as T
}
