/*
 * Holds the chosen sterilization state for a dog and exposes every Sterilization value as a list
 * of UiSterilizedItem, sorted by enum order, with the item equal to the current selection marked.
 * The two nested providers build the selection holder and the full value list lazily. loadDog sets
 * the selection from the loaded dog and rebuilds the list. sterilizationOptions is only recomputed
 * in loadSterilizationOptions, so any change to the selection shows only after a reload.
 */
package app.dogs.create2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.dogs.ui.DogUpdateStepViewModel
import app.di.factory2.AddTreatmentUseCase
import dogs.weight.CharacterActivity
import sterilization.Sterilization
import sterilization.UiSterilizedItem
import java.util.ArrayList

class FormViewModel(val context: Context,
                             updateDog: AddTreatmentUseCase
) : DogUpdateStepViewModel(updateDog) {

    //observe states of sterilization
    val sterilizationOptions: MutableLiveData<List<UiSterilizedItem>> = MutableLiveData<List<UiSterilizedItem>>()
    private val selectedSterilization: Lazy<MutableLiveData<Sterilization?>> = lazy(MutableListProvider.instance)

    private val sterilizationSource: Lazy<LiveData<MutableList<Sterilization>?>> = lazy(SterilizationOptionsProvider.instance)

    fun getSelectedSterilization(): MutableLiveData<Sterilization?> = selectedSterilization.value

    override fun loadDog(dogId: String) {
        super.loadDog(dogId)
        // A true flag gives neutered and false gives not_neutered; if the dog, its live data or
        // the flag is null, the selection becomes null.
        getSelectedSterilization().value = dogLiveData.value?.vaccinatedLiveData?.value?.let { sterilized ->
            if (sterilized) Sterilization.neutered else Sterilization.not_neutered
        }
        loadSterilizationOptions()
    }

    fun loadSterilizationOptions() {
        // A missing source list yields an empty list, and with a null selection no item is marked.
        sterilizationOptions.value =
            (sterilizationSource.value.value?.map { sterilization ->
                UiSterilizedItem(context, sterilization, sterilization == getSelectedSterilization().value)
            } ?: emptyList()).sortedWith(SterilizationOrderComparator())
    }

    /**
     * This runs after the property initializers above, so the options holder already exists; the
     * first build marks nothing because the selection is null.
     */
    init {
        getSelectedSterilization().value = null
        nextFragmentClass = CharacterActivity::class

        loadSterilizationOptions()
    }

    internal class SterilizationOptionsProvider private constructor() : () -> LiveData<MutableList<Sterilization>?> {
        override fun invoke(): LiveData<MutableList<Sterilization>?> {
            // The list is non-null from the start, so the safe call always adds all enum values.
            return MutableLiveData<MutableList<Sterilization>?>(ArrayList()).apply {
                this.value?.addAll(Sterilization.values())
            }
        }
        companion object {
            val instance = SterilizationOptionsProvider()
        }
    }

    internal class SterilizationOrderComparator : Comparator<UiSterilizedItem> {
        override fun compare(o1: UiSterilizedItem, o2: UiSterilizedItem): Int {
            return Integer.compare(o1.sterilization.ordinal, o2.sterilization.ordinal)
        }
    }

    internal class MutableListProvider private constructor() : () -> MutableLiveData<Sterilization?> {
        override fun invoke(): MutableLiveData<Sterilization?> {
            return MutableLiveData()
        }
        companion object {
            val instance = MutableListProvider()
        }
    }
}
