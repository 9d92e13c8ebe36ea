/*
 * Loads one dog for a detail screen and publishes it, its links, loading state, a not-found flag
 * and share events through LiveData. A dog is loaded in one of two ways. If dogId is set, the dog
 * is loaded directly and shown with the guest role. Otherwise it is loaded through ownershipId,
 * which supplies both dog and role. init sets ownershipId, first creating an ownership when a
 * login code is given, and then calls refresh. Each load runs in viewModelScope under
 * exceptionHandler. The device screen and the share link both read the dog last placed in
 * dogLiveData.
 */
package app.dogs.detail

import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import app.api.model.Role
import app.dispatch.DogListState
import app.di.factory2.DeleteOwnershipUseCase
import app.di.factory2.GetDogEventsUseCase
import app.di.factory2.GetDogUseCase
import app.di.factory2.GetOwnershipUseCase
import app.di.factory2.ReportLostDogUseCase
import app.logging.AppLogger
import app.model.Link
import app.analytics.AnalyticsTracker
import app.presentation.util.toErrorState
import app.ui.dog.UiDog
import ui.base2.SnackbarMessage
import app.util.viewModelScope
import app.util.navigateToFragmentWithDefaults
import com.beltarex.bravoto.R
import dorlanix.DogEvent
import dorlanix.ShareDog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import retrofit2.HttpException
import ui.base.BaseViewModel

public class DogDetailViewModel(
  private val context: Context,
  private val acceptDog: DeleteOwnershipUseCase,
  private val getDogUseCase: GetDogUseCase,
  private val getOwnershipUseCase: GetOwnershipUseCase,
  private val getDogShareLink: ReportLostDogUseCase,
  private val bravotoAnalytics: AnalyticsTracker,
  val flagDogAsFound: GetDogEventsUseCase
) : BaseViewModel() {
  /**
   * Set only by init. refresh reads it when dogId is null, so init must run before refresh in that
   * case.
   */
  lateinit var ownershipId: String
    private set

  /**
   * When non-null, refresh loads this dog directly and ignores ownershipId.
   */
  var dogId: String? = null

  public val dogLiveData: MutableLiveData<UiDog> = MutableLiveData()

  public val shareEnabled: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

  public val items: DogListState<Link> = DogListState<Link>()

  public val loading: MutableLiveData<Boolean> = MutableLiveData()

  public val dogNotFound: MutableLiveData<Boolean> = MutableLiveData()

  public val shareUri: MutableLiveData<DogEvent> = MutableLiveData()

  /**
   * Handles failures from both refresh launches: it logs the error and clears loading, so the
   * spinner does not stay on after a load aborts midway.
   */
  public val exceptionHandler: CoroutineExceptionHandler = object :
      AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    public override fun handleException(context: CoroutineContext, exception: Throwable) {
      val error = exception.toErrorState()
      AppLogger.instance.log(exception, error.message)
      // Only HTTP 404 marks the dog as missing; any other failure, including other HTTP codes,
      // becomes an error snackbar.
      if (exception is HttpException && (exception as HttpException).code() == 404) {
        dogNotFound.value = true
      } else {
        val message = SnackbarMessage(error.errorResId, SnackbarMessage.Severity.ERROR, 0)
        sendUiMessage(message)
      }
      loading.value = false
    }
  }

  public fun refresh() {
    val localDogId = dogId
    if (localDogId != null) {
      viewModelScope.launch(exceptionHandler) {
        loading.value = java.lang.Boolean.valueOf(true)
        // A direct load has no ownership, so the dog is always shown with Role.GUEST.
        val apiDog = getDogUseCase.invoke(localDogId)
        dogLiveData.value =
            UiDog(apiDog, Role.GUEST, context.getString(R.string.dog_birth_day_date_format))
        bravotoAnalytics.logViewItem(apiDog.id, apiDog.name)
        // Clearing first makes a repeated refresh replace the links instead of appending
        // duplicates.
        items.clear()
        items.addAll(apiDog.links)
        loading.value = java.lang.Boolean.valueOf(false)
      }
    } else {
      viewModelScope.launch(exceptionHandler) {
        loading.value = java.lang.Boolean.valueOf(true)
        // The role shown comes from the ownership, so it may be OWNER and unlock the devices
        // screen.
        val ownership = getOwnershipUseCase.repository.getOwnership(ownershipId)
        val dog = ownership.dog
        val role = ownership.role
        dogLiveData.value =
            UiDog(dog, role, context.getString(R.string.dog_birth_day_date_format))
        bravotoAnalytics.logViewItem(dog.id, dog.name)
        items.clear()
        items.addAll(dog.links)
        loading.value = java.lang.Boolean.valueOf(false)
      }
    }
  }

  /**
   * With a login code, it first creates an ownership and keeps the returned id. If the result has
   * no id, the passed id is kept, e.g. null id with "abc" gives ownershipId "abc". Without a code,
   * the passed id is used as is.
   */
  public suspend fun init(ownershipId: String, loginCode: String?) {
    if (loginCode == null) {
      this.ownershipId = ownershipId
      refresh()
    } else {
      val repo = acceptDog.repository
      val result = repo.createOwnership(ownershipId, loginCode)
      this.ownershipId = result.id ?: ownershipId
      refresh()
    }
  }

  /**
   * Opens the devices screen only when a dog is loaded and the role is OWNER; otherwise it returns
   * silently.
   */
  public fun showDeviceDialog() {
    val data = dogLiveData.value
    if (data == null) {
      return
    }
    val role = data.role
    if (role != Role.OWNER) {
      return
    }
    val dog = data.dog
    val channel = navigationChannel
    // The devices tab reads the dog under "DOG".
    val args = bundleOf("DOG" to dog)
    channel.navigateToFragmentWithDefaults(
        DogDetailDevicesFragment::class,
        args
    )
  }

  /**
   * Fetches a share link for the loaded dog and posts it on shareUri as a ShareDog event. Before a
   * dog is loaded it does nothing. Failures propagate to the caller because exceptionHandler is
   * not involved here.
   */
  public suspend fun onShareClicked() {
    val data = dogLiveData.value
    if (data == null) {
      return
    }
    val repo = getDogShareLink.repository
    val uri = repo.getDogShareLink(data.dog.id)
    shareUri.value = ShareDog(uri)
  }
}
