/*
 * Lists every DogBreed name as a tag, filters the tags by typed text and keeps at most one tag
 * selected. The selected name is written into the shared PartialDog's breed. The init block
 * attaches the shared PartialDog, creating it if there is none. ensurePartialDog adds an existing
 * breed as a tag when it is not a known name, marks it selected and rebuilds visibleTags through
 * applyFilter.
 */
package app.tagpicker

import android.content.Context
import androidx.lifecycle.MutableLiveData
import breed.DogBreed
import breed.UiBreedItem
import app.di.factory2.AddTreatmentUseCase
import app.dispatch.ObserverDispatcher
import app.dog.create.DogCreateStepViewModel
import app.dog.create.PartialDog
import app.dogs.sex.IntolerancesActivity

class TagPickerViewModel(
    context: Context,
    updateDog: AddTreatmentUseCase
) : DogCreateStepViewModel(context, updateDog) {

    val filterText by lazy { MutableLiveData<String>() }

    val selectedTag by lazy { MutableLiveData<UiBreedItem>() }

    /**
     * Filled with each DogBreed's localized name. Later additions change the list in place, which
     * does not notify observers.
     */
    val allTags: MutableLiveData<MutableList<UiBreedItem>> by lazy {
        val dataB = MutableLiveData<MutableList<UiBreedItem>>(mutableListOf())
        dataB.value?.addAll(DogBreed.values().map { breed -> UiBreedItem(breed.name(context)) })
        return@lazy dataB
    }

    val visibleTags = MutableLiveData<List<UiBreedItem>>()

    override fun ensurePartialDog() {
        super.ensurePartialDog()
        requirePartialDog().breed.value?.let {
            // A breed string that matches no DogBreed name gets its own tag, so it can still be
            // shown and selected.
            if (!allTags.value!!.map { it.customName }.contains(it)) {
                allTags.value!!.add(UiBreedItem(it))
            }
            selectedTag.value = UiBreedItem(it)
        }
        applyFilter()
    }

    init {
        filterText.value = null
        selectedTag.value = null
        stepFragmentClass = IntolerancesActivity::class
        filterText.observeForever(ObserverDispatcher(this))
        // Reuse the shared partial dog, creating it on first use
        var partialDog = PartialDog.sharedInstance
        if (partialDog == null) {
            partialDog = PartialDog()
            PartialDog.sharedInstance = partialDog
        }
        setPartialDog(partialDog)
    }

    /** Keeps the tags matching the filter text plus the selected one, sorted by name. */
    fun applyFilter() {
        val filteredTags =
            allTags.value?.filter { tag ->
                filterText.value?.let {
                    (!tag.customName.contains(it, true) && tag != selectedTag.value)
                } != true
            }?.map { tag ->
                val newTag = tag.copy()
                newTag.selected.setValue(
                    if (tag == selectedTag.value) {
                        selectedTag.value = newTag
                        true
                    } else {
                        false
                    }
                )
                newTag
            }
        // Sorted ignoring case. If allTags holds null, the result is an empty list.
        visibleTags.setValue(filteredTags?.sortedBy { it.customName.lowercase() } ?: emptyList())
    }

    fun toggleSelection(tag: UiBreedItem) {
        // The previous selection's flag is cleared first, so only one item shows as selected.
        selectedTag.value?.selected?.value = false
        // Tapping the selected tag again deselects it and clears the dog's breed.
        if (selectedTag.value == tag) {
            tag.selected.value = false
            requirePartialDog().breed.value = null
            selectedTag.value = null
        } else {
            tag.selected.value = true
            requirePartialDog().breed.value = tag.customName
            selectedTag.value = tag
        }
    }
}
