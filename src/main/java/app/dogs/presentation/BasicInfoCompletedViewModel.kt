/*
 * Creates the dog on the server as soon as the view model is built, from values gathered in the
 * shared PartialDog. The launch raises loading while it runs and keeps the server's Dog in
 * createdDog.
 */
package app.dogs.presentation

import android.content.Context
import app.api.model.Dog
import app.api.model.DogCreate
import app.api.model.Gender
import app.dog.create.DogCreateStepViewModel
import app.dog.create.PartialDog
import app.di.factory2.AddTreatmentUseCase
import app.di.factory2.CreateDogUseCase
import app.util.viewModelScope
import kotlinx.coroutines.launch

class BasicInfoCompletedViewModel(
    context: Context,
    createDog: CreateDogUseCase,
    updateDog: AddTreatmentUseCase,
) : DogCreateStepViewModel(context, updateDog) {
    var createdDog: Dog? = null

    init {
        viewModelScope.launch(errorHandler) {
            loading.value = true

            // Each field below is unwrapped with !!, so any null value throws into errorHandler
            // and loading stays true.
            val partialDog = PartialDog.sharedInstance ?: PartialDog().also {
                PartialDog.sharedInstance = it
            }

            val dog =
                DogCreate(
                    name = partialDog.name.value!!,
                    gender = Gender.valueOf(partialDog.sex.value!!),
                    breed = partialDog.breed.value!!,
                    birthday = partialDog.birthDate.value!!.date!!,
                    mantle = partialDog.color.value!!,
                    profilePicture = partialDog.weight.value!!,
                )

            createdDog = createDog.repository.createDog(dog)

            loading.value = false
        }
    }
}
