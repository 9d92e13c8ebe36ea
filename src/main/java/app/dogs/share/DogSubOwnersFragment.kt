/*
 * Shows one dog's sub-owners as a paged list and, from the add menu item, asks the view model for
 * a share link. onAttach stores the view model provider from the application's dog component, and
 * the view model factory later reads it. onViewCreated hands the dog id to the view model and its
 * ownership filters. onStart listens on RefreshRequests and reloads the list when a refresh is
 * pending.
 */
package app.dogs.share

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.api.model.Role
import app.di.factory2.OwnershipsFilters
import app.dispatch.ObserverDispatcher
import app.ui.binding.AbstractListBinding
import com.beltarex.bravoto.R
import com.beltarex.bravoto.dogs.di.BravoToDogComponentProvider
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ui.base.BaseViewModel
import ui.base.ViewModelFragment

class DogSubOwnersFragment : ViewModelFragment() {

  /**
   * Assigned in onAttach; reading it before then throws UninitializedPropertyAccessException.
   */
  lateinit var factory: Provider<DogSubOwnersViewModel>

  private val dogId: String by lazy {
    // Throws IllegalArgumentException when the arguments hold no String under dogId, including
    // when there are no arguments at all.
    arguments?.get("dogId") as? String ?: throw IllegalArgumentException("dogId")
  }
  private lateinit var binding: AbstractListBinding

  override fun createViewModel(): BaseViewModel {
    val fragmentProvider = FragmentProvider(this)
    val factoryProvider = SubOwnersFactoryProvider(this)
    return createViewModelLazy(
      DogSubOwnersViewModel::class,
      ViewModelStoreProvider(fragmentProvider),
      factoryProducer = factoryProvider
    ).value as DogSubOwnersViewModel
  }

  override fun onAttach(context: Context) {
    // The factory is assigned only for an Activity context; the application object must implement
    // BravoToDogComponentProvider, or the cast throws.
    if (context is Activity) {
      var applicationContext = context.applicationContext
      factory = (applicationContext as BravoToDogComponentProvider).provideDogComponent("dogs").subOwnersViewModelFactory
    }
    super.onAttach(context)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.menu_subowners, menu)
    for (i in 0 until menu.size()) {
      // Tints each inflated item's icon black; items without an icon are skipped.
      val icon = menu.getItem(i).icon
      icon?.setTint(
        ContextCompat.getColor(
          requireContext(),
          R.color.black
        )
      )
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding =
      DataBindingUtil.inflate(inflater, R.layout.dog_subowners_fragment, container, false)
    setToolbar(binding.actionBar.toolbar)
    setHomeEnabled(false)
    setTitleRes(R.string.title_sub_owner)
    setHomeEnabled(true)
    // Without this, the menu callbacks of this fragment are not invoked.
    setHasOptionsMenu(true)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onDetach() {
    super.onDetach()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The add item is consumed here by requesting a share link; any other item falls through to
    // the default handling.
    return (if (item.itemId == R.id.add) {
      (viewModel as DogSubOwnersViewModel).onAddClicked()
      true
    } else {
      super.onOptionsItemSelected(item)
    })
  }

  override fun onStart() {
    super.onStart()
    lifecycleScope.launch(Dispatchers.Main) {
      var flow = RefreshRequests.refreshRequests
      // Reloads the list on a pending request, then clears the request
      val collector: FlowCollector<Boolean?> = FlowCollector {
        if (it == true) {
          (viewModel as DogSubOwnersViewModel).refresh()
          // Emitting null replaces the single replayed value, so a collector started later does
          // not reload again.
          RefreshRequests.refreshRequests.emit(null)
        }
      }
      flow.collect(collector)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.setLifecycleOwner(viewLifecycleOwner)
    binding.setViewModel(viewModel as DogSubOwnersViewModel)
    (viewModel as DogSubOwnersViewModel).dogId = dogId
    (viewModel as DogSubOwnersViewModel).getDogOwnershipsUseCase!!.filters =
      OwnershipsFilters(dogId, listOf(Role.SUB_OWNER))
    // Each ShareDog event the view model posts is handed to ObserverDispatcher while the view is
    // alive.
    lifecycleScope.launch(Dispatchers.Main) {
      (viewModel as DogSubOwnersViewModel).shareLink.observe(
        viewLifecycleOwner,
        ObserverDispatcher(this@DogSubOwnersFragment)
      )
    }
  }
}
