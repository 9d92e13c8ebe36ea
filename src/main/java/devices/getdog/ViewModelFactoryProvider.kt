/*
 * Builds a new ViewModelFactory bound to the fragment each time it is invoked.
 */
package devices.getdog

import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    private val fragment: GetDeviceDogFragment
): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        ViewModelFactory(fragment)
}
