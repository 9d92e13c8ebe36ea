/*
 * Base for the dog creation steps. It adds an exit menu item that calls close on the step's view
 * model. When a Dog is passed through createArguments, onViewCreated seeds a fresh shared draft
 * from it and sets dogLoaded, so continueStep later saves edits instead of moving to the next
 * step. ensurePartialDog then binds the view model to the shared draft, creating one when none
 * exists.
 */
package app.dog.create

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import app.api.model.Dog
import app.binding4.UiDate
import com.beltarex.bravoto.R
import ui.base.ViewModelFragment

abstract class DogStepFragment : ViewModelFragment() {

    /**
     * Every step of this kind has a DogCreateStepViewModel; subclasses cast viewModel to their own.
     */
    private val stepViewModel: DogCreateStepViewModel
        get() = getViewModel<DogCreateStepViewModel>()

    /**
     * Null when no fullDog argument was given, which leaves the step in create mode.
     */
    val dog: Dog? by lazy { arguments?.get("fullDog") as? Dog }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_add, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the exit item is handled here; other items return false so other handlers can take
        // them.
        return if (item.itemId == R.id.exit) {
            stepViewModel.close()
            true
        } else false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When an existing dog is passed in, its data pre-fills the shared draft
        dog?.let { dog ->
            stepViewModel.apply {
                dogLoaded = true
                val dateFormat = context.getString(R.string.dog_birth_day_date_format)
                // Each step showing an existing dog replaces the draft with a fresh copy of that
                // dog. A dog without a birthday leaves birthDate null.
                partialDogCreate = PartialDog().apply {
                    id = dog.id
                    name.value = dog.name
                    color.value = dog.mantle
                    sex.value = dog.gender.name
                    breed.value = dog.breed
                    weight.value = dog.profilePicture
                    birthDate.value = dog.birthday?.let { date ->
                        UiDate(date, dateFormat)
                    }
                }.also {
                    // Stored as the shared instance so that ensurePartialDog below picks up this
                    // draft rather than an older one.
                    PartialDog.sharedInstance = it
                }
            }
        }
        stepViewModel.ensurePartialDog()
    }

    val cachedViews = mutableMapOf<Int, View>()
    /**
     * Open so subclasses can extend the cleanup done in onDestroyView.
     */
    open fun clearViews() = cachedViews.clear()

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
    companion object {
        fun createArguments(dog: Dog): Bundle = bundleOf("fullDog" to dog)
    }
}
