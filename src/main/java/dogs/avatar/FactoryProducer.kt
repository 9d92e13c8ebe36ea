/*
 * Builds a DogAvatarViewModelFactory for the given fragment each time it is invoked.
 */
package dogs.avatar

import kotlin.jvm.internal.Lambda

class FactoryProducer(private val fragment: DogAvatarFragment) : Lambda<DogAvatarViewModelFactory>(0), () -> DogAvatarViewModelFactory {
    override fun invoke(): DogAvatarViewModelFactory {
        return DogAvatarViewModelFactory(this.fragment)
    }
}
