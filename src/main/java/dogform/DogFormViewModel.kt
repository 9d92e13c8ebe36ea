package dogform

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.binding4.UiDate
import app.di.factory2.AddTreatmentUseCase
import app.dog.create.DogCreateStepViewModel
import app.tagpicker.ChipCodeActivity
import com.beltarex.bravoto.R
import java.util.Date

/**
 * First step of the create-dog flow (step 1 of the basic info): the dog's name and birth date.
 * Also edits one of the two on an existing dog, then currentStep names the field.
 */
class DogFormViewModel(context: Context, updateDog: AddTreatmentUseCase) : DogCreateStepViewModel(context, updateDog) {

    /**
     * A birth date can't be in the future.
     */
    val maxDate: Date = Date()
    val minDate: Date? = null

    val currentStep = MutableLiveData<DateField?>()

    val isEdit: Boolean
        get() = dogLoaded

    init {
        stepFragmentClass = ChipCodeActivity::class
    }

    override fun ensurePartialDog() {
        super.ensurePartialDog()
        // The date field needs a UiDate to pick into, even before a day is chosen.
        requirePartialDog().birthDate.apply {
            if (value == null) value = UiDate(null, context.getString(R.string.dog_birth_day_date_format))
        }
    }
}
