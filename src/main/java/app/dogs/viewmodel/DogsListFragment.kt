/*
 * Shows one paginated list of ownerships, filtered to the roles passed in its arguments. Tablets
 * get a two-column grid and other devices a single column. onAttach builds the dog component from
 * those roles and stores its view model provider, which ViewModelFactory later reads when the view
 * model is created. While started, the fragment collects RefreshEvents and refreshes the list on a
 * true request. While its view exists, it forces a resizing soft input mode and restores the
 * earlier one on destroy. The filters menu item opens FiltersFragment with the view model's
 * shareLauncher.
 */
package app.dogs.viewmodel

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.beltarex.bravoto.R
import app.api.model.Role
import app.di.AppComponent
import app.di.factory2.OwnershipsListFilters
import app.ui.binding.DogsListBinding
import app.ui.decoration.GridSpacingDecoration
import app.ui.decoration.ItemSpacingDecoration
import app.pagination.BasePaginatedFragment
import app.analytics.AnalyticsTracker
import app.avatar.Dispatchers
import app.dispatch.ObserverDispatcher
import app.util.navigateToFragmentWithDefaults
import com.beltarex.bravoto.dogs.di.BravoToDogComponentProvider
import javax.inject.Provider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import filters.FiltersFragment
import ui.base.BaseViewModel

class DogsListFragment : BasePaginatedFragment() {

    private lateinit var bravotoAnalytics: AnalyticsTracker
    /**
     * ViewModelFactory reads factory, so this must run only after onAttach has assigned it; .value
     * creates or fetches the view model at once.
     */
    override fun createViewModel(): BaseViewModel = viewModels<DogListViewModel> { ViewModelFactory(this) }.value

    /**
     * Casts whatever createViewModel produced, which here is always a DogListViewModel.
     */
    private val listViewModel get() = viewModel as DogListViewModel

    lateinit var factory: Provider<DogListViewModel>

    /**
     * Holds the mode the window had before this fragment changed it. It stays null if the activity
     * or its attributes were missing, and then nothing is restored.
     */
    private var softInputMode: Int? = null

    private lateinit var listObserve: Job

    /**
     * This is first read in onAttach, so the arguments must hold a roles list before the fragment
     * attaches; a missing or non-list value throws IllegalArgumentException with the message
     * roles.
     */
    private val roles by lazy {
        arguments?.get("roles") as? List<Role>
            ?: throw IllegalArgumentException("roles".toString())
    }

    override fun onAttach(context: Context) {
        if (context is Activity) {
            // The role names are passed along, so fragments given different role lists get
            // components built for those roles.
            val component = (context.applicationContext as BravoToDogComponentProvider)
                .provideDogComponent("ownerships", roles.map { it.name }.toTypedArray())
            componentHolder = component
            factory = component.dogListViewModelProvider
            bravotoAnalytics = component.appComponent.analyticsProvider.get()
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If onAttach skipped setup (context not an Activity), this lateinit read throws.
        bravotoAnalytics.setCurrentScreen(requireActivity(), DogsListFragment::class)
        setHasOptionsMenu(true)
    }

    companion object {
        /**
         * Shared by every instance of this fragment: it holds the component from the most recent
         * attach and is set to null by any detach.
         */
        var componentHolder: AppComponent.PetsFeatureComponent? = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_list, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DogsListBinding.inflate(inflater, container, false).apply {
            setLifecycleOwner(this@DogsListFragment)
            setFragment(this@DogsListFragment)
            setViewModel(listViewModel)

            this@DogsListFragment.softInputMode = activity?.window?.attributes?.softInputMode
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

            // Each tab lists the ownerships of its own roles.
            listViewModel.ownershipsSource.filters = OwnershipsListFilters(roles)
        }
        if (resources.getBoolean(R.bool.isTablet)) {
            binding.recyclerView.apply {
                layoutManager = GridLayoutManager(context, 2).apply {
                    // Loading rows take the full width of the grid
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(i: Int): Int {
                            // Example: with items followed by a loading row, each item takes one
                            // of the two spans so two sit side by side, and the loading row takes
                            // both.
                            return if (binding.recyclerView.adapter?.getItemViewType(i) == R.layout.list_item_loading) {
                                2
                            } else {
                                1
                            }
                        }
                    }
                }
                addItemDecoration(GridSpacingDecoration(0))
            }
        } else {
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(ItemSpacingDecoration(0))
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Puts back the mode saved in onCreateView, undoing the forced ADJUST_RESIZE.
        softInputMode?.let { activity?.window?.setSoftInputMode(it) }
        super.onDestroyView()
    }

    override fun onDetach() {
        componentHolder = null
        super.onDetach()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.filters -> {
                // Returns true so the selection is treated as handled and not passed to the
                // superclass.
                navigationChannel.navigateToFragmentWithDefaults(FiltersFragment::class, bundleOf("filters" to listViewModel.shareLauncher))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // A new collector is launched on each start and cancelled in onStop, so refreshes only run
        // while the fragment is started; a true emitted while stopped is replayed to the next
        // collector.
        listObserve = lifecycleScope.launch(Dispatchers.exceptionHandler) {
            RefreshEvents.refreshRequests.collect {
                if (it == true) {
                    listViewModel.refresh()
                    // Replaces the replayed true with null, so the collector started in the next
                    // onStart does not refresh again for the same request.
                    RefreshEvents.refreshRequests.emit(null)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        listObserve.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch(Dispatchers.exceptionHandler) {
            // Observation is tied to the view lifecycle, so it stops when the view is destroyed.
            listViewModel.navigationEvents.observe(viewLifecycleOwner, ObserverDispatcher(this@DogsListFragment))
        }
    }
}
