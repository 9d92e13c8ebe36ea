/*
 * Each call builds a new ViewModelFactory bound to the fragment.
 */
package reports.presentation

class ViewModelFactoryProvider(private val fragment: BravoToReportsFragment) : () -> ViewModelFactory {
    override fun invoke() = ViewModelFactory(fragment)
}
