/*
 * Creates view models by picking the initializer whose class equals the requested one exactly and
 * calling it with the extras. Subclasses do not match, and an unknown class throws
 * IllegalArgumentException.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelInitializerFactory(
    vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The fold invokes every matching initializer, and the last match wins; earlier instances
        // are built and discarded.
        val vm = initializers.fold(null as ViewModel?) { acc, initializer ->
            @Suppress("UNCHECKED_CAST")
            if (initializer.viewModelClass == modelClass) initializer.initializer(extras) as? T
            else acc
        } ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
        @Suppress("UNCHECKED_CAST")
        return vm as T
    }
}
