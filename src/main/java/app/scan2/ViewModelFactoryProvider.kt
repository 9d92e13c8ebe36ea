/*
 * Builds a new ViewModelFactory bound to the fragment each time it is invoked.
 */
package app.scan2

import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    private val fragment: ScanFragment
): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        ViewModelFactory(fragment)
}
