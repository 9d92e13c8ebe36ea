/*
 * Builds a new factory bound to the given fragment each time it is invoked.
 */
package app.dogs.create

internal class CreateDogViewModelFactorySupplier(
    private val fragment: CreateDogInfoFragment
) : Function0<CreateDogViewModelFactory> {
    override fun invoke(): CreateDogViewModelFactory = CreateDogViewModelFactory(fragment)
}
