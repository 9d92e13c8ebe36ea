/*
 * Holds yes/no options and a copy of them, sortedOptions, ordered by each item's choice. It also
 * holds a flag set from the loaded dog. Sorting runs at construction and again after every
 * loadDog. If yesNoOptions is null, sortedOptions becomes null.
 */
package app.dogs.intolerances

import androidx.lifecycle.MutableLiveData
import app.choice.ChoiceItem
import app.dialog.UnlinkProfileDialog
import app.di.factory2.AddTreatmentUseCase
import app.dogs.ui.DogUpdateStepViewModel

class ChoiceViewModel(updateDog: AddTreatmentUseCase) : DogUpdateStepViewModel(updateDog) {

    val hasDogName = MutableLiveData<Boolean?>()
    val sortedOptions = MutableLiveData<List<ChoiceItem>>()
    val yesNoOptions = MutableLiveData(listOf(ChoiceItem(true), ChoiceItem(false)))

    init {
        hasDogName.value = null
        nextFragmentClass = UnlinkProfileDialog::class
        sortOptions()
    }

    override fun loadDog(dogId: String) {
        super.loadDog(dogId)
        // Null when no dog or size is loaded yet, and false for a blank size.
        hasDogName.value = dogLiveData.value?.sizeLiveData?.value?.isNotBlank()
        sortOptions()
    }

    fun sortOptions() {
        sortedOptions.value = yesNoOptions.value?.sortedWith(NameComparator())
    }

    internal class NameComparator : Comparator<ChoiceItem> {

        override fun compare(o1: ChoiceItem, o2: ChoiceItem): Int {
            return compareValues(o1.choice, o2.choice)
        }
    }
}
