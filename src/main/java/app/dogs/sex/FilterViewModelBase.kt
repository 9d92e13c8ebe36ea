/*
 * Drives the dog-creation step that lists the Sex values as selectable items and marks the one
 * stored on the shared partial dog. Construction clears the selection, sets CoatActivity as the
 * step class, and builds the list with nothing selected. It then attaches the shared PartialDog,
 * creating it if it is absent. ensurePartialDog later reads the dog's sex into selectedSex and
 * rebuilds the items.
 */
package app.dogs.sex

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.dogs.create3.CoatActivity
import app.dog.create.DogCreateStepViewModel
import app.dog.create.PartialDog
import app.signup.model.Sex
import app.signup.model.UiSexItem
import app.di.factory2.AddTreatmentUseCase
import java.util.Collections

class FilterViewModelBase(private val applicationContext: Context, updateDog: AddTreatmentUseCase) : DogCreateStepViewModel(applicationContext, updateDog) {

    private val selectedSex by lazy {
        MutableLiveData<Sex>()
    }

    /**
     * Lazily filled with every Sex entry; nothing in this class changes the list afterwards.
     */
    private val filterOptions by lazy { MutableLiveData(mutableListOf<Sex>()).apply {
        this.value?.let { Collections.addAll(it, *Sex.entries.toTypedArray()) }
    } }

    val items: MutableLiveData<List<UiSexItem>> = MutableLiveData()

    fun getSelectedFilter(): MutableLiveData<Sex> {
        return selectedSex
    }

    init {
        // Nothing is selected until ensurePartialDog reads the partial dog's sex.
        selectedSex.value = null
        stepFragmentClass = CoatActivity::class

        refreshItems()
        // Shared partial dog, created on first use
        var partialDog = PartialDog.sharedInstance
        if (partialDog == null) {
            partialDog = PartialDog()
            PartialDog.sharedInstance = partialDog
        }
        setPartialDog(partialDog)
    }

    override fun ensurePartialDog() {
        super.ensurePartialDog()
        // The stored sex is a string name: valueOf throws if it matches no entry, and null leaves
        // nothing selected.
        selectedSex.value = requirePartialDog().sex.value?.let { Sex.valueOf(it) }
        refreshItems()
    }

    fun refreshItems() {
        val options: List<UiSexItem> = filterOptions.value?.map {
            UiSexItem(
                applicationContext, it, it == selectedSex.value
            )
        } ?: emptyList()
        // Sorting by ordinal keeps Sex declaration order; the comparator's !! assumes no null
        // items.
        items.value = options.sortedWith(ItemOrdinalComparator())
    }

    class ItemOrdinalComparator : Comparator<UiSexItem?> {
        override fun compare(o1: UiSexItem?, o2: UiSexItem?): Int {
            return o1!!.sex.ordinal.compareTo(o2!!.sex.ordinal)
        }
    }

}
