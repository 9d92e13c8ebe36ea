package app.renvovik

import app.di.factory2.AddTreatmentUseCase
import app.dogs.create2.DisciplinesActivity
import app.dogs.ui.DogUpdateStepViewModel

/**
 * ViewModel for displaying and edition of dog details
 */
class FormViewModel(
    updateDog: AddTreatmentUseCase,
) : DogUpdateStepViewModel(updateDog) {

    init {
        // Set at construction so every instance has DisciplinesActivity as its next step.
        nextFragmentClass = DisciplinesActivity::class
    }
}
