/*
 * Holds the state for accepting a shared dog. `loadDog` hands itself and the id to
 * `AcceptDogInitCoroutine`, which fills `dog`. `acceptDog` then uses `acceptToken` to create an
 * ownership, clears the back stack and opens `ContentRouteFragment` for the new ownership.
 * Failures in that step reach `AcceptDogExceptionHandler`, which logs the failure and shows a
 * snackbar. `cancelAccept` requests a refresh and returns to the start.
 */
package app.dogs.share

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.avatar.Dispatchers
import app.di.factory2.DeleteOwnershipUseCase
import app.di.factory2.GetDogUseCase
import app.dogs.detail.ContentRouteFragment
import app.dogs.viewmodel.RefreshEvents
import app.navigation2.ClearBackStack
import app.presentation.util.toErrorState
import app.ui.dog.UiDog
import app.util.navigateToFragmentWithDefaults
import app.util.navigateToStart
import app.util.trySend
import app.util.viewModelScope
import com.beltarex.bravoto.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.logging.AppLogger
import retrofit2.HttpException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import ui.base.BaseViewModel
import ui.base2.SnackbarMessage

class ShapeableViewModel(
    internal val context: Context,
    internal val getDog: GetDogUseCase,
    private val acceptDog: DeleteOwnershipUseCase
) : BaseViewModel() {

    /**
     * Used only by `acceptDog`'s coroutine; `cancelAccept` uses the shared
     * `Dispatchers.exceptionHandler`.
     */
    private val exceptionHandler = AcceptDogExceptionHandler()
    /**
     * Set by the fragment in `onViewCreated`; read in `acceptDogData`, which throws if it was
     * never set.
     */
    lateinit var acceptToken: String
    @JvmField
    val dog = MutableLiveData<UiDog>()
    /**
     * Becomes true when accepting starts and false only after both navigation steps have been
     * sent.
     */
    private val loadingState = MutableLiveData(false)


    fun cancelAccept() {
        viewModelScope.launch(Dispatchers.exceptionHandler) {
            RefreshEvents.refreshRequests.tryEmit(true)
            navigationChannel.navigateToStart()
        }

    }

    suspend fun loadDog(dogId: String) {
        // Builds the coroutine object and calls it right away through its invoke operator.
        AcceptDogInitCoroutine(this, dogId)()
    }

    fun acceptDog() {
        // Does nothing until loadDog has filled dog.
        dog.value?.let { dogData ->
            viewModelScope.launch(exceptionHandler) {
                acceptDogData(dogData)
            }
        }
    }

    private suspend fun acceptDogData(dogData: UiDog) {
        loadingState.value = true
        // The dog's `dogName` is what gets passed as the id to `createOwnership`.
        val dogId = dogData.dogName
        acceptDog.repository.createOwnership(dogId, acceptToken).let {
            // Clears the back stack first, then opens `ContentRouteFragment` with the "ownerships"
            // route and the id of the created ownership.
            navigationChannel.trySend(ClearBackStack)
            navigationChannel.navigateToFragmentWithDefaults(
                ContentRouteFragment::class,
                ContentRouteFragment.buildArguments(
                    "ownerships",
                    it.id
                )
            )
            loadingState.value = false
        }

    }

    /**
     * Inner, so it can call the view model's `sendUiMessage`.
     */
    private inner class AcceptDogExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
        CoroutineExceptionHandler {

        /**
         * For example, an `HttpException` with code 404 shows `invalid_share_link`, while a code
         * 500 shows `errorState.errorResId`. Both cases are logged first.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.toErrorState().let { errorState ->
                AppLogger.error(exception, errorState.debugMessage)
                // A rejected share link gets its own message instead of the generic error
                if (exception is HttpException &&
                    (exception.code() == 404 || exception.code() == 400)
                ) {
                    sendUiMessage(
                        SnackbarMessage(
                            R.string.invalid_share_link,
                            SnackbarMessage.Severity.ERROR
                        )
                    )
                    // Returning here stops the generic message from being sent as well.
                    return
                }
                sendUiMessage(
                    SnackbarMessage(
                        errorState.errorResId,
                        SnackbarMessage.Severity.ERROR
                    )
                )
            }
        }
    }
}
