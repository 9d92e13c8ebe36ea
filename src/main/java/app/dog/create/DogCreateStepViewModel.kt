/*
 * Drives a multi-step flow that creates or edits a dog, built around a shared PartialDog draft.
 * ensurePartialDog or setPartialDog must set partialDogCreate before continueStep reads it.
 * dogLoaded chooses between going on to stepFragmentClass and saving the draft through updateDog.
 * It also decides whether close goes back one screen or clears the back stack. Failures during the
 * save reach DogCreateErrorHandler, which resets loading.
 */
package app.dog.create

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.api.model.DogUpdate
import app.api.model.Gender
import app.di.factory2.AddTreatmentUseCase
import app.dogs.detail.DogDetailChannels
import app.navigation2.BackPressed
import app.navigation2.ClearBackStack
import app.presentation.util.toErrorState
import app.util.navigateToFragmentWithDefaults
import app.util.viewModelScope
import app.dogs.viewmodel.RefreshEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.logging.AppLogger
import ui.base2.SnackbarMessage
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import retrofit2.HttpException
import ui.base.BaseViewModel

open class DogCreateStepViewModel(val context: Context,
                                  private val repository: AddTreatmentUseCase,
) : BaseViewModel() {

    /**
     * Both paths ask for a refresh. Editing also signals the dog detail screen and pops one
     * screen, while creating clears the whole back stack.
     */
    fun close() {
        if (dogLoaded) {
            viewModelScope.launch(Dispatchers.Main) {
                DogDetailChannels.signals.tryEmit(true)
                RefreshEvents.refreshRequests.tryEmit(true)
                navigationChannel.onNext(BackPressed)
            }
        } else {
            viewModelScope.launch(Dispatchers.Main) {
                RefreshEvents.refreshRequests.tryEmit(true)
                navigationChannel.onNext(ClearBackStack)
            }
        }
    }
    /**
     * Reading this before ensurePartialDog or setPartialDog throws
     * UninitializedPropertyAccessException.
     */
    lateinit var partialDogCreate: PartialDog
    var dogLoaded: Boolean = false
    var stepFragmentClass: KClass<out Fragment>? = null
    val loading = MutableLiveData<Boolean>()
    val notFound = MutableLiveData<Boolean>()

    fun continueStep() {
        // A new dog goes on to the next step; an existing one is saved right away
        if(!dogLoaded){
            // With no next step class set, the flow ends through close.
            stepFragmentClass?.also {
                navigationChannel.navigateToFragmentWithDefaults(it)
            } ?: run {
                close()
            }
        } else {
            viewModelScope.launch(errorHandler) {
                loading.value = true
                val dogClean = partialDogCreate
                // The draft's weight field carries the profile picture, matching how
                // DogStepFragment fills it. A null id or birth date throws here, and errorHandler
                // reports it.
                val dog = repository.repository.updateDog(dogClean.id!!, DogUpdate(
                    name = dogClean.name.value,
                    profilePicture = dogClean.weight.value,
                    gender = dogClean.sex.value?.let { Gender.valueOf(it) },
                    breed = dogClean.breed.value,
                    birthday = dogClean.birthDate.value!!.date,
                    mantle = dogClean.color.value)
                )
                // Reached only on success; on failure, the error handler clears loading instead.
                loading.value = false
                close()
            }
        }
    }

    /**
     * Declared inner so it can set notFound and loading and send messages through this view model.
     */
    inner class DogCreateErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val errorState = exception.toErrorState()
            AppLogger.instance.log(exception, errorState.debugMessage)
            // For example, an HTTP 404 on updateDog sets notFound instead of showing a snackbar;
            // any other error shows its mapped message.
            if (exception is HttpException && exception.code() == 404) {
                notFound.value = true
            } else {
                sendUiMessage(SnackbarMessage(errorState.errorResId, SnackbarMessage.Severity.ERROR, 0))
            }
            loading.value = false
        }
    }

    /**
     * Reuses the companion-held draft if one exists, so every step of the flow edits the same
     * instance.
     */
    open fun ensurePartialDog() {
        val dog = PartialDog.sharedInstance ?: PartialDog().also {
            PartialDog.sharedInstance = it
        }
        partialDogCreate = dog
    }

    fun requirePartialDog(): PartialDog = partialDogCreate

    fun setPartialDog(partialDog: PartialDog) {
        partialDogCreate = partialDog
    }

    val errorHandler = DogCreateErrorHandler()
}
