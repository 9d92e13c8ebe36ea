/*
 * Supplies a new RenvoVikViewModelFactory for the fragment on each call.
 */
package app.renvovik

class ViewModelFactoryProvider(val fragment: RaceActivity) : () -> RenvoVikViewModelFactory {
    override fun invoke(): RenvoVikViewModelFactory {
        return RenvoVikViewModelFactory(fragment)
    }
}
