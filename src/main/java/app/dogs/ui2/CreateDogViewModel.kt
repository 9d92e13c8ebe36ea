/*
 * Builds the list of dog characters shown to the user, each with its own selected flag, from two
 * lists: the characters on offer and the ones chosen. The offered list starts with one item per
 * DogCharacter constant. loadDog adds the dog's stored names from breedLiveData to that list and
 * makes them the selection. toggleCharacter adds or removes an item and writes the chosen names
 * back to breedLiveData. Only init and loadDog rebuild characterItems; toggleCharacter flips the
 * tapped item's flag directly and leaves characterItems as it is.
 */
package app.dogs.ui2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.characters.CharacterItem
import app.characters.CharacterEvent
import app.characters.DogCharacter
import app.diet.SterilizationActivity
import app.di.factory2.AddTreatmentUseCase
import app.dogs.ui.DogUpdateStepViewModel

class CreateDogViewModel(private val context: Context, updateDog: AddTreatmentUseCase) : DogUpdateStepViewModel(updateDog) {
    val selectedCharacter = MutableLiveData<CharacterEvent>()
    val selectedCharacters: MutableLiveData<MutableList<CharacterItem>> by lazy {
        MutableLiveData(mutableListOf())
    }

    val availableCharacters: MutableLiveData<MutableList<CharacterItem>> by lazy {
        MutableLiveData(mutableListOf<CharacterItem>().apply {
            addAll(DogCharacter.values().map { CharacterItem(context.getString(it.nameRes)) })
        })
    }

    val characterItems = MutableLiveData<List<CharacterItem>>()

    init {
        // The selection starts as null, not as the empty list built lazily above; every later read
        // treats null as nothing chosen.
        selectedCharacters.value = null
        updateCharacterItems()
        nextFragmentClass = SterilizationActivity::class
    }

    override fun loadDog(dogId: String) {
        super.loadDog(dogId)
        // Keeps the entries already on offer and appends the dog's stored names, then distinct()
        // drops repeated items.
        availableCharacters.value = mutableListOf<CharacterItem>().apply {
            addAll(availableCharacters.value.orEmpty())
            addAll(dogLiveData.value?.breedLiveData?.value.orEmpty().map { CharacterItem(it) })
        }.distinct().toMutableList()
        // Replaces the selection outright; it becomes null if the dog or its stored list is
        // missing.
        selectedCharacters.value = dogLiveData.value?.breedLiveData?.value?.map { CharacterItem(it) }?.toMutableList()
        updateCharacterItems()
    }

    fun updateCharacterItems() {
        // Example: offered [Calm, Active] with [Active] chosen gives the sorted list [Active
        // (selected), Calm (not selected)].
        characterItems.value = mutableListOf<CharacterItem>().apply {
            availableCharacters.value?.forEach { available ->
                val item = CharacterItem(available.characterName)
                val selected = selectedCharacters.value
                val selectedCharacterNames = selected?.map { it.characterName }
                if(selectedCharacterNames?.contains(available.characterName) == true) {
                    // Swaps the chosen entry for this fresh instance, so the selection holds the
                    // same objects that characterItems displays.
                    selected?.set(selectedCharacterNames.indexOf(available.characterName), item)
                    item.selected.value = true
                } else {
                    item.selected.value = false
                }
                add(item)
            }
        }.sortedBy { item -> item.characterName }
    }

    fun toggleCharacter(item: CharacterItem) {
        val selected = selectedCharacters.value
        // Matching is by name, so a different instance with the same name still counts as chosen.
        val list = if (selected?.any { it.characterName == item.characterName } == true) {
            item.selected.value = false
            selected.filter { it.characterName != item.characterName }.toMutableList()
        } else {
            item.selected.value = true
            // New choices go to the front of a new list rather than being added to the old one.
            mutableListOf<CharacterItem>().apply {
                add(item)
                addAll(selected ?: emptyList())
            }
        }
        selectedCharacters.value = list
        // Runs only if the dog and its breedLiveData exist; otherwise the selection stays in this
        // view model alone.
        dogLiveData.value?.breedLiveData?.apply {
            value = selectedCharacters.value?.map { it.characterName }
        }
    }
}
