/*
 * Dog update step view model that sets FeedingActivity as its next screen when constructed.
 */
package dogs.weight

import app.di.factory2.AddTreatmentUseCase
import app.dogs.ui.DogUpdateStepViewModel
import app.dogs.ui2.FeedingActivity

class AddDogAdvancedViewModel(updateDog: AddTreatmentUseCase) :
    DogUpdateStepViewModel(updateDog) {
    init {
        nextFragmentClass = FeedingActivity::class
    }
}
