/*
 * Keeps the diet step's state for a dog: the dog's chosen diets and one row per Diet with a
 * selected flag. loadDog fills the chosen list from the loaded dog, and refreshDiets rebuilds rows
 * from the full Diet set, sharing each selected row object with the chosen list.
 */
package app.diet

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.di.factory2.AddTreatmentUseCase
import app.dogs.intolerances.WeightActivity
import app.dogs.ui.DogUpdateStepViewModel

class DietPlan(val context: Context, updateDog: AddTreatmentUseCase) : DogUpdateStepViewModel(updateDog) {
    private val dietsLiveData = lazy {
        MutableLiveData<MutableList<DogItem>>()
    }

    private val defaultDiets = lazy {
        val list = mutableListOf<DogItem>()
        list.addAll(Diet.values().map { DogItem(context, it) })
        MutableLiveData(list)
    }

    /**
     * The rows the diet step shows: every diet once, selected or not.
     */
    val rows = MutableLiveData<List<DogItem>>()

    /**
     * This block must stay below rows and both lazies, because refreshDiets writes rows and it
     * would still be null if the block ran earlier. Clearing the chosen list first makes every row
     * start unselected.
     */
    init {
        getDiets().value = null
        refreshDiets()
        nextFragmentClass = WeightActivity::class
    }

    fun getDiets(): MutableLiveData<MutableList<DogItem>> {
        return dietsLiveData.value
    }

    override fun loadDog(dogId: String) {
        super.loadDog(dogId)
        // Each stored string must be a Diet constant name, or valueOf throws; a missing dog or
        // list leaves the chosen list null.
        getDiets().value = dogLiveData.value?.colorLiveData?.value?.map { DogItem(context, Diet.valueOf(it)) }?.toMutableList()
        refreshDiets()
    }

    private class DietOrdering: Comparator<DogItem> {
        override fun compare(o1: DogItem, o2: DogItem): Int {
            return o1.diet.ordinal.compareTo(o2.diet.ordinal)
        }
    }

    fun refreshDiets() {
        rows.value = (defaultDiets.value.value?.map { defaultItem ->
            val dogItem = DogItem(defaultItem.context, defaultItem.diet)
            val selectedDiets = getDiets().value?.map { it.diet }
            // A diet already chosen for the dog is replaced by the fresh item so both lists share it
            val selected = if (selectedDiets != null && selectedDiets.contains(defaultItem.diet)) {
                // indexOf finds the first match, so with duplicate diets only the first entry is
                // swapped for the fresh item.
                getDiets().value?.set(selectedDiets.indexOf(defaultItem.diet), dogItem)
                true
            } else {
                false
            }
            dogItem.selected.value = selected

            return@map dogItem
        } ?: listOf()).sortedWith(DietOrdering())
    }
}
