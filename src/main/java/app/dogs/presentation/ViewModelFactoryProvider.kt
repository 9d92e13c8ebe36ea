package app.dogs.presentation

/**
 * Supplies the factory that creates the view model of the [BasicInfoCompletedFragment].
 */
class ViewModelFactoryProvider(private val fragment: BasicInfoCompletedFragment) : () -> ViewModelFactory {
    override fun invoke(): ViewModelFactory {
        // Builds a new factory per call; fragment.factory is read only when create runs.
        return ViewModelFactory(fragment)
    }
}
