/*
 * Builds a SubOwnersViewModelFactory bound to the given fragment, for use with
 * createViewModelLazy.
 */
package app.dogs.share

class SubOwnersFactoryProvider(
  private val owner: DogSubOwnersFragment
) : Function0<SubOwnersViewModelFactory>{
  override fun invoke(): SubOwnersViewModelFactory{
    return SubOwnersViewModelFactory(owner)
  }
}
