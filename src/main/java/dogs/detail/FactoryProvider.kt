/*
 * Builds a new DogDetailViewModelFactory for the given fragment on each call.
 */
package dogs.detail

class FactoryProvider(val fragment: DogInfoFragment): () -> DogDetailViewModelFactory
{
	override fun invoke(): DogDetailViewModelFactory = DogDetailViewModelFactory(fragment)
}
