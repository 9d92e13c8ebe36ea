/*
 * Pages a dog's ownerships and maps each one to a UiSubOwnership. It records a screen view on
 * initialize and, on request, fetches a share link for the dog and posts it as a ShareDog event.
 */
package app.dogs.share

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.api.model.Ownership
import app.di.factory2.CreateOwnershipUseCase
import app.di.factory2.OwnershipsPagingSource
import app.di.factory2.ReportLostDogUseCase
import app.dispatch.ListItem
import app.pagination.PaginatedUseCase
import app.pagination.PaginatedViewModel
import dorlanix.DogEvent
import dorlanix.ShareDog
import app.analytics.AnalyticsTracker
import ui.owner.UiSubOwnership
import app.util.viewModelScope
import app.avatar.Dispatchers.exceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DogSubOwnersViewModel (
  private val appContext: Context,
  val getDogOwnershipsUseCase: OwnershipsPagingSource,
  val deleteOwnershipUseCase: CreateOwnershipUseCase,
  private val bravotoAnalytics: AnalyticsTracker,
  private val getDogShareLink: ReportLostDogUseCase,
) : PaginatedViewModel<Ownership>()
{
  /**
   * Set on the main dispatcher once a share link arrives; the fragment observes it.
   */
  val shareLink = MutableLiveData<DogEvent>()

  init {
    MutableLiveData<Any>()
  }

  /**
   * Must be assigned before onAddClicked runs; the fragment sets it in onViewCreated.
   */
  lateinit var dogId: String

  override val pageSource: PaginatedUseCase<Ownership>
    get() = getDogOwnershipsUseCase

  override val itemMapper: (Ownership) -> ListItem
    get() = { UiSubOwnership(
    appContext,
    it
  ) }

  override fun initialize() {
    super.initialize()
    bravotoAnalytics.trackSubOwnersScreen()
  }

  fun onAddClicked() {
    // A failed link fetch goes to exceptionHandler and leaves shareLink unchanged.
    viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
      val uri = getDogShareLink.repository.getDogShareLink(dogId)
      shareLink.value = ShareDog(uri)
    }
  }

  override fun onCleared() {
      super.onCleared()
  }
}
