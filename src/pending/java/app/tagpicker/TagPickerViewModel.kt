package app.tagpicker

import android.content.Context
import androidx.lifecycle.MutableLiveData
import breed.DogBreed
import breed.PendingUpdate
import breed.Tag
import app.dispatch.ObserverDispatcher
import app.dog.create.DogCreateStepViewModel
import app.dog.create.PartialDog
import intolerances.IntolerancesActivity
import usecase.UpdateDog

class TagPickerViewModel(
    context: Context,
    updateDog: UpdateDog
) : DogCreateStepViewModel(context, updateDog) {

    val pendingUpdate = MutableLiveData<PendingUpdate>()

    val filterText by lazy { MutableLiveData<String>() }

    val selectedTag by lazy { MutableLiveData<Tag>() }

    /**
     * Starts as a mutable list of every DogBreed's localized name, so a breed outside the enum can
     * be appended later.
     */
    val allTags: MutableLiveData<MutableList<Tag>> by lazy {
        val dataB = MutableLiveData<MutableList<Tag>>(mutableListOf())
        dataB.value?.addAll(DogBreed.values().map { breed -> Tag(breed.name(context)) })
        return@lazy dataB
    }

    val visibleTags = MutableLiveData<List<Tag>>()

    override fun ensurePartialDog() {
        super.ensurePartialDog()
        requirePartialDog().breed.value?.let {
            // A stored breed that matches no known tag name is added as its own tag, so it can
            // still be shown as selected.
            if (!allTags.value!!.map { it.customName }.contains(it)) {
                allTags.value!!.add(Tag(it))
            }
            selectedTag.o(Tag(it))
        }
        // Runs after the custom breed is added, so the visible list includes it.
        applyFilter()
    }

    init {
        filterText.o(null)
        selectedTag.o(null)
        activityClass = IntolerancesActivity::class
        filterText.i(ObserverDispatcher(this))
        // Reuse the shared partial dog, creating it on first use
        var partialDog = PartialDog.instance
        if (partialDog == null) {
            partialDog = PartialDog()
            PartialDog.instance = partialDog
        }
        setPartialDog(partialDog)
    }

    /** Keeps the tags matching the filter text plus the selected one, sorted by name. */
    fun applyFilter() {
        // With no filter text every tag is kept. Otherwise a tag is dropped only if its name lacks
        // the text (case-insensitive) and it is not the selected tag, so the selection never
        // disappears while filtering.
        val filteredTags =
            allTags.value?.filter { tag ->
                filterText.value?.let {
                    (!tag.customName.contains(it, true) && tag != selectedTag.value)
                } != true
            }?.map { tag ->
                val newTag = tag.copy()
                // The list holds copies, and selectedTag is moved to the copy that equals it, so
                // toggleSelection works on the instance the list shows.
                newTag.selected.o(
                    if (tag == selectedTag.value) {
                        selectedTag.o(newTag)
                        true
                    } else {
                        false
                    }
                )
                newTag
            }
        // Sorted case-insensitively; with no tags at all an empty list is still published.
        visibleTags.o(filteredTags?.sortedBy { it.customName.lowercase() } ?: emptyList())
    }

    fun toggleSelection(tag: Tag) {
        selectedTag.value?.selected?.o(false)
        // Tapping the selected tag clears both the selection and the dog's breed. Any other tag
        // replaces them.
        if (selectedTag.value == tag) {
            tag.selected.o(false)
            requirePartialDog().breed.o(null)
            selectedTag.o(null)
        } else {
            tag.selected.o(true)
            requirePartialDog().breed.o(tag.customName)
            selectedTag.o(tag)
        }
    }
}
