/*
 * Builds a new SharedViewModelFactory bound to the given ProfileFragment on each call.
 */
package app.util2

internal class SharedViewModelFactoryProvider(private val factory: ProfileFragment) : Function0<SharedViewModelFactory> {
    override fun invoke(): SharedViewModelFactory = SharedViewModelFactory(this.factory)

}
