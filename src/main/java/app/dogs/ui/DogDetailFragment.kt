package app.dogs.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import com.beltarex.bravoto.R
import app.api.model.Dog
import ui.base.ViewModelFragment

abstract class DogDetailFragment : ViewModelFragment() {

  /**
   * Every step of this kind has a DogUpdateStepViewModel; subclasses cast viewModel to their own.
   */
  private val stepViewModel: DogUpdateStepViewModel
    get() = getViewModel<DogUpdateStepViewModel>()

  /**
   * Present only when built with argsForDog.
   */
  val dog: Dog? by lazy { (arguments?.get("fullDog") as? Dog) }
  /**
   * Lazy, so a missing id throws only on first use, in onViewCreated.
   */
  private val dogId: String by lazy {
    arguments?.get("dogId") as? String
      ?: throw IllegalArgumentException("dogId")
  }

  companion object {
    fun argsForDogId(dogId: String) =
      bundleOf("dogId" to dogId)

    fun argsForDog(dog: Dog) =
      bundleOf("fullDog" to dog, "dogId" to dog.id)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.menu_add, menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == R.id.exit) {
      stepViewModel.close()
      return true
    }
    return false
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A local copy lets the nullable property be smart-cast.
    val dog = dog
    if (dog != null) {
      // An edit started from a full dog returns one screen on close instead of clearing the stack.
      stepViewModel.closeAfterSave = true
      // Field names differ from the dog's: chipCode goes to name, weight to description, and so
      // on. A weight of 12 shows as "12.0".
      // Kept when the view is re-created, so unsaved edits in the shared form survive.
      if (stepViewModel.dogLiveData.value == null) {
        val formState = DogFormState(dog.id).apply {
          nameLiveData.value = dog.chipCode
          descriptionLiveData.value = dog.weight?.toDouble()?.toString()
          breedLiveData.value = dog.temperament
          colorLiveData.value = dog.diet
          sizeLiveData.value = dog.intollerance
          tagsLiveData.value = dog.discipline
          vaccinatedLiveData.value = dog.neutered
        }
        // Stored before loadDog runs, so loadDog reuses this filled form instead of creating an
        // empty one.
        DogFormState.current = formState
        stepViewModel.dogLiveData.value = formState
      }
    }
    stepViewModel.loadDog(dogId)
  }
}
