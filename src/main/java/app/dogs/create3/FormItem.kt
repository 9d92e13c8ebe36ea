/*
 * A create-dog step view model that reuses one shared PartialDog draft, creating and publishing it
 * on first use, and names DogAvatarFragment as its step.
 */
package app.dogs.create3

import android.content.Context
import app.di.factory2.AddTreatmentUseCase
import app.dog.create.DogCreateStepViewModel
import app.dog.create.PartialDog
import dogs.avatar.DogAvatarFragment

class FormItem(
    context: Context,
    updateDog: AddTreatmentUseCase
) : DogCreateStepViewModel(context, updateDog) {

    init {
        partialDogCreate = PartialDog.sharedInstance ?: PartialDog().also { PartialDog.sharedInstance = it }
        stepFragmentClass = DogAvatarFragment::class
    }

}
