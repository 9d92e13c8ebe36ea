/*
 * Holds the avatar step's state: a list of picture choices (an empty placeholder, one per
 * PictureSource, then picked photos), the current selection, and a sorted copy for display.
 * Selecting an entry writes its PictureSource name or URI into the shared PartialDog's weight
 * value, and ensurePartialDog restores the selection from that value. Tapping the placeholder
 * posts an event that the fragment turns into a picture chooser.
 */
package dogs.avatar

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.avatar.Dispatchers
import app.dog.create.DogCreateStepViewModel
import app.dog.create.PartialDog
import app.di.factory2.AddTreatmentUseCase
import dorlanix.DogEvent
import app.dogs.PictureSelection
import app.dogs.PictureSource
import app.dogs.presentation.BasicInfoCompletedFragment

class DogAvatarViewModel(val uploadDogPicture: AddTreatmentUseCase, context: Context, updateDog: AddTreatmentUseCase) : DogCreateStepViewModel(context, updateDog) {
     /**
      * A non-null value asks the view to open the chooser; the view clears it after handling.
      */
     val events = MutableLiveData<DogEvent>()

    /**
     * A photo to upload before the step goes on; set by the continue button.
     */
    val pictureSelected = MutableLiveData<Uri>()

    /**
     * Matched against list entries by toString(), not by identity.
     */
    val selectedItem: MutableLiveData<PictureSelection?> by lazy {
        MutableLiveData<PictureSelection?>()
    }

    val itemsSource: MutableLiveData<MutableList<PictureSelection>> by lazy {
        val data = MutableLiveData<MutableList<PictureSelection>>(ArrayList())
        val list = data.value
        if (list != null) {
            // The empty placeholder comes first, followed by one entry per predefined picture
            list.addAll(listOf(PictureSelection(), *PictureSource.values().map { PictureSelection(it) }.toTypedArray()))
        }
        data
    }

    /**
     * Rebuilt by refreshItems from copies of itemsSource.
     */
    val sortedItems = MutableLiveData<List<PictureSelection>>()

    init {
        this.selectedItem.value = null
        this.stepFragmentClass = BasicInfoCompletedFragment::class
        // The draft is created once and kept in sharedInstance, so later view models reuse it.
        if (PartialDog.sharedInstance == null) {
            PartialDog.sharedInstance = PartialDog()
        }
        setPartialDog(PartialDog.sharedInstance!!)
        this.refreshItems()
    }

    fun addAvatar(uri: Uri) {
        val picture = PictureSelection(imageUri = uri)
        // Index 1 puts the photo right after the placeholder: [placeholder, A, B] becomes
        // [placeholder, photo, A, B].
        this.itemsSource.value?.add(1, picture)
        selectItem(picture)
        refreshItems()
    }

    override fun ensurePartialDog() {
        super.ensurePartialDog()
        val string = requirePartialDog().weight.value
        if (string != null) {
            // A stored PictureSource name yields an entry that refreshItems matches to the
            // predefined one; any other string is parsed as a photo URI and appended.
            if (Dispatchers.isAvatarName(string)) {
                val pictureSelection = PictureSelection(PictureSource.valueOf(string))
                pictureSelection.isSelected.value = true
                this.selectedItem.value = pictureSelection
            } else {
                val pictureSelection = PictureSelection(imageUri = Uri.parse(string))
                pictureSelection.isSelected.value = true
                this.itemsSource.value?.add(pictureSelection)
                this.selectedItem.value = pictureSelection
            }
        }
        refreshItems()
    }

    fun refreshItems() {
        val t = this.sortedItems
        val iterable = this.itemsSource.value
        val collection = iterable?.map { pictureSelection ->
            val newItem = PictureSelection(pictureSelection.dogBreed, pictureSelection.imageUri)
            // Each entry is copied, and selectedItem is repointed to the copy whose text matches,
            // so later toggles act on displayed objects.
            val selected = pictureSelection.toString() == this.selectedItem.value.toString()
            if (selected) {
                this.selectedItem.value = newItem
            }
            newItem.isSelected.value = selected
            newItem
        }
        // sortedWith is stable, so only placeholders move to the front and the rest keep their
        // order.
        t.value = (collection ?: emptyList()).sortedWith(PlaceholdersFirstComparator())
    }

    /**
     * The empty placeholder opens the picture picker; any other row is selected or deselected.
     */
    fun selectPicture(item: PictureSelection?) {
        if (item == null) return
        if (item.isPlaceholder) {
            events.value = DogEvent()
        } else {
            selectItem(item)
        }
    }

    fun selectItem(item: PictureSelection) {
        val previous = this.selectedItem.value
        if (previous != null) {
            previous.isSelected.value = false
        }
        val t = this.selectedItem
        var selected: PictureSelection? = item
        // Choosing the selected entry again deselects it and clears weight; tapping photo P twice
        // leaves selectedItem null.
        if (this.selectedItem.value.toString() == item.toString()) {
            item.isSelected.value = false
            selected = null
            requirePartialDog().weight.value = null
        } else {
            item.isSelected.value = true
            // The avatar is stored as its PictureSource name, a picked photo as its URI.
            requirePartialDog().weight.value = item.dogBreed?.name ?: item.imageUri?.toString()
        }
        t.value = selected
    }

    class PlaceholdersFirstComparator : Comparator<PictureSelection> {
        override fun compare(obj: PictureSelection, obj2: PictureSelection): Int {
            // false sorts before true, so a placeholder compares lower than any other entry.
            return compareValues(!obj.isPlaceholder, !obj2.isPlaceholder)
        }
    }
}
