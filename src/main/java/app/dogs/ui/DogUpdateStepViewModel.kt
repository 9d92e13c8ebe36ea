/*
 * Drives one step of a multi-step dog edit. loadDog attaches the shared DogFormState for the dog
 * id. updateDog turns the form's fields into a DogUpdate and sends it, then either moves to
 * nextFragmentClass or closes. close chooses its exit path from closeAfterSave. Failures in
 * updateDog go to DogErrorHandler, which turns them into a not-found flag or a snackbar and clears
 * the loading flag.
 */
package app.dogs.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.api.model.DogUpdate
import app.di.factory2.AddTreatmentUseCase
import app.dogs.detail.DogDetailChannels
import app.dogs.viewmodel.RefreshEvents
import ui.base2.SnackbarMessage
import app.presentation.util.toErrorState
import app.util.navigateToEnd
import app.util.navigateToFragment
import app.util.navigateToStart
import app.util.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlin.reflect.KClass
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import retrofit2.HttpException
import timber.log.Timber
import ui.base.BaseViewModel

abstract class DogUpdateStepViewModel(protected val repository: AddTreatmentUseCase) : BaseViewModel() {
  /**
   * When null, updateDog closes after saving instead of moving to another step.
   */
  var nextFragmentClass: KClass<out Fragment>? = null
  val dogLiveData = MutableLiveData<DogFormState>()
  val loadingLiveData = MutableLiveData<Boolean>()
  /**
   * DogDetailFragment sets this when it opens with a full dog; saving then always ends in close()
   * instead of moving on.
   */
  var closeAfterSave: Boolean = false
  /**
   * Only the error handler writes this, setting it true on a 404; nothing here resets it.
   */
  val notFoundLiveData = MutableLiveData<Boolean>()

  /**
   * Both branches launch on Main, so the signal and the navigation command are sent from the main
   * thread.
   */
  fun close() {
    if (closeAfterSave) {
      viewModelScope.launch(Dispatchers.Main) {
        DogDetailChannels.signals.tryEmit(true)
        navigationChannel.navigateToEnd()
      }
    } else {
      viewModelScope.launch(Dispatchers.Main) {
        RefreshEvents.refreshRequests.tryEmit(true)
        navigationChannel.navigateToStart()
      }
    }
  }

  /**
   * Example: if current holds the form for "a", loadDog("b") drops it and publishes a new empty
   * form for "b", while loadDog("a") returns the same form with its edits.
   */
  open fun loadDog(dogId: String) {
    // A form left by another dog's edit is not reused.
    if (DogFormState.current?.id != dogId) DogFormState.current = null
    val dog = DogFormState.current ?: DogFormState(dogId).also { DogFormState.current = it }
    dogLiveData.value = dog
  }

  // A 404 marks the dog as not found; other errors are shown as a message.
  private inner class DogErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    /**
     * Runs for any uncaught failure in updateDog's coroutine, which skips the loading reset at the
     * end of updateDog, so the reset here keeps the spinner from sticking.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
      val errorState = exception.toErrorState()
      Timber.d(exception, errorState.debugMessage)
      if (exception is HttpException && exception.code() == 404) {
        notFoundLiveData.value = true
      } else {
        sendUiMessage(SnackbarMessage(errorState.errorResId, SnackbarMessage.Severity.ERROR))
      }
      loadingLiveData.value = false
    }
  }

  /**
   * One handler instance is reused by every updateDog launch.
   */
  private val errorHandler = DogErrorHandler()

  /**
   * With no form loaded, no request is sent, but the step still navigates or closes. Example:
   * closeAfterSave false and nextFragmentClass set means the next step opens with argsForDogId of
   * the form's id.
   */
  fun updateDog() {
    viewModelScope.launch(errorHandler) {
      loadingLiveData.value = true
      dogLiveData.value?.also { details ->
        val dogUpdate = DogUpdate(
          chip_code = details.nameLiveData.value,
          weight = details.descriptionLiveData.value,
          temperament = details.breedLiveData.value,
          diet = details.colorLiveData.value,
          intollerance = details.sizeLiveData.value,
          discipline = details.tagsLiveData.value,
          neutered = details.vaccinatedLiveData.value
        )
        repository.repository.updateDog(details.id, dogUpdate)
      }
      loadingLiveData.value = false
      if (!closeAfterSave) {
        nextFragmentClass?.also { fragmentClass ->
          navigationChannel.navigateToFragment(fragmentClass, dogLiveData.value?.let { DogDetailFragment.argsForDogId(it.id) })
        } ?: run {
          close()
        }
      } else {
        close()
      }
    }
  }
}
