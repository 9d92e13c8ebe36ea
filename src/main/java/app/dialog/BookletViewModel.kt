package app.dialog

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.di.factory2.AddTreatmentUseCase
import app.disciplines.DisciplineEvent
import app.dogs.create.CreateDogInfoFragment
import app.dogs.ui.DogUpdateStepViewModel
import disciplines.DogDiscipline
import disciplines.UiDisciplineItem

/**
 * Disciplines step (step 7 of the advanced info): the offered disciplines, the chosen ones and the
 * rows built from both. The choice is written to the form's tagsLiveData (the dog's discipline).
 */
class BookletViewModel(private val context: Context, updateDog: AddTreatmentUseCase) : DogUpdateStepViewModel(updateDog) {

    val saveEvent = MutableLiveData<DisciplineEvent>()

    private val availableDisciplines = mutableListOf<String>().apply {
        addAll(DogDiscipline.values().map { context.getString(it.nameRes) })
    }

    val disciplines = MutableLiveData<List<UiDisciplineItem>>()

    /**
     * Editing one field saves and closes; the full flow goes on to the completed screen.
     */
    val isLastStep: Boolean
        get() = closeAfterSave

    init {
        nextFragmentClass = CreateDogInfoFragment::class
        refresh()
    }

    override fun loadDog(dogId: String) {
        super.loadDog(dogId)
        // The dog's own disciplines are offered too, once each.
        dogLiveData.value?.tagsLiveData?.value.orEmpty().forEach { addDiscipline(it, false) }
        refresh()
    }

    /**
     * A discipline typed by the user joins the offered ones and is chosen at once.
     */
    fun addDiscipline(name: String, select: Boolean = true) {
        if (name.isBlank()) return
        if (!availableDisciplines.contains(name)) availableDisciplines.add(name)
        if (select) {
            val selected = dogLiveData.value?.tagsLiveData?.value.orEmpty()
            if (!selected.contains(name)) dogLiveData.value?.tagsLiveData?.value = listOf(name) + selected
            refresh()
        }
    }

    fun refresh() {
        val selected = dogLiveData.value?.tagsLiveData?.value.orEmpty()
        disciplines.value = availableDisciplines.map { name ->
            UiDisciplineItem(name).apply { this.selected.value = selected.contains(name) }
        }.sortedBy { it.customName }
    }

    /**
     * A tap selects a discipline or, if already chosen, deselects it.
     */
    fun onItemSelected(item: UiDisciplineItem) {
        val form = dogLiveData.value ?: return
        val selected = form.tagsLiveData.value.orEmpty()
        if (selected.contains(item.customName)) {
            item.selected.value = false
            form.tagsLiveData.value = selected.filter { it != item.customName }
        } else {
            item.selected.value = true
            form.tagsLiveData.value = listOf(item.customName) + selected
        }
    }
}
