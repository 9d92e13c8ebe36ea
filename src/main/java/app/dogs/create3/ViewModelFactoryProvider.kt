/*
 * Each invocation supplies a new ModelFactory bound to the given fragment.
 */
package app.dogs.create3

import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProvider(private val fragment: CoatActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = ModelFactory(fragment)
}
