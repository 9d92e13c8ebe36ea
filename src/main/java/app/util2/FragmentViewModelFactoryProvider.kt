/*
 * Builds a fresh FragmentViewModelFactory for the held ProfileFragment on each invocation.
 */
package app.util2

internal class FragmentViewModelFactoryProvider(
    private val fragment: ProfileFragment
) : Function0<FragmentViewModelFactory> {
    override fun invoke(): FragmentViewModelFactory = FragmentViewModelFactory(fragment)
}
