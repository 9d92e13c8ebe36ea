package app.dogs.create

import app.di.factory2.AddTreatmentUseCase
import app.dogs.ui.DogUpdateStepViewModel
import javax.inject.Inject

/**
 * ViewModel of the completed step of the dog creation flow.
 * @see CreateDogInfoFragment
 */
class CreateDogViewModel @Inject constructor(
    updateDog: AddTreatmentUseCase,
    ) : DogUpdateStepViewModel(updateDog) {

}
