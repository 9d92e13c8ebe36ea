/*
 * Holds the device list for one dog. refresh clears the list and, when dog is set, fetches entries
 * through getDogEvents and adds them as DeviceListItems. removeDevice runs RemoveDeviceCoroutine,
 * which deletes the device and then calls refresh. Both launches run in viewModelScope under
 * Dispatchers.exceptionHandler.
 */
package app.dogs.detail

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.api.model.Dog
import app.dispatch.DogListState
import app.dispatch.ListItem
import app.di.factory2.FlagDogAsFoundUseCase
import app.di.factory2.UpdateDogUseCase
import app.avatar.Dispatchers
import app.ui.dog.DeviceListItem
import app.util.viewModelScope
import kotlinx.coroutines.launch
import ui.base.BaseViewModel

public class DogDeviceViewModel(
  private val context: Context,
  private val getDogDevices: UpdateDogUseCase,
  val deleteDeviceFromDog: FlagDogAsFoundUseCase
) : BaseViewModel() {
  public var dog: Dog? = null

  public val devices: MutableLiveData<DeviceEvent> = MutableLiveData()

  /**
   * Created on the first read of items; every later read returns the same list.
   */
  private val deviceItems: Lazy<DogListState<ListItem>> = lazy {
    DogListState<ListItem>()
  }

  public val items: DogListState<ListItem>
    get() = deviceItems.value

  public fun refresh() {
    val itms = items
    // The clear happens immediately, even when dog is null, so an unset dog leaves an empty list.
    itms.clear()
    val localDog = dog
    if (localDog != null) {
      viewModelScope.launch(Dispatchers.exceptionHandler) {
        val repo = getDogDevices.repository
        val deviceResponses = repo.getDogEvents(localDog.id)
        val uiItems = deviceResponses.map { DeviceListItem(it, context) }
        itms.addAll(uiItems)
      }
    }
  }

  /**
   * Called once the delete is confirmed; the list reloads after the device is removed.
   */
  public fun removeDevice(deviceId: String) {
    // Without a dog nothing is deleted.
    val localDog = dog ?: return
    viewModelScope.launch(Dispatchers.exceptionHandler, block = RemoveDeviceCoroutine(this, localDog, deviceId))
  }
}
