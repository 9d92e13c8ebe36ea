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
import app.di.providers.DogComponent
import app.di.providers.BravoToDogComponentProvider
import app.ui.binding.DogsListBinding
import app.ui.decoration.GridSpacingDecoration
import app.ui.decoration.ItemSpacingDecoration
import app.pagination.BasePaginatedFragment
import app.analytics.AnalyticsTracker
import app.avatar.Dispatchers
import app.dispatch.ObserverDispatcher
import app.util.navigateToFragmentWithDefaults
import javax.inject.Provider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import filters.FiltersFragment

class DogsListFragment : BasePaginatedFragment<DogsListViewModel>() {

    private lateinit var bravotoAnalytics: AnalyticsTracker
    /**
     * Only valid after onAttach has set factory. Otherwise the lateinit read throws.
     */
    override fun createViewModel(): DogsListViewModel = viewModels<DogsListViewModel> { ViewModelFactory(this) }.value

    lateinit var factory: Provider<DogsListViewModel>

    private var softInputMode: Int? = null

    private lateinit var listObserve: Job

    /**
     * Read lazily in onAttach. Throws if "roles" is absent or is not a list, so arguments must be
     * set before attaching.
     */
    private val roles by lazy {
        arguments?.get("roles") as? List<Role>
            ?: throw IllegalArgumentException("roles".toString())
    }

    override fun onAttach(context: Context) {
        if (context is Activity) {
            // The component is keyed by "ownerships" plus the role names, e.g. [OWNER] or
            // [SUB_OWNER, DOG_SITTER].
            val component = (context.applicationContext as BravoToDogComponentProvider)
                .provideDogComponent("ownerships", roles.map { it.name }.toTypedArray())
            componentHolder = component
            if (component != null) {
                // Assumes the provider returns AppComponent.DogComponentImpl. Any other type
                // throws ClassCastException.
                val dogComponent = component as AppComponent.DogComponentImpl
                factory = dogComponent.viewModelProvider
                bravotoAnalytics = dogComponent.appComponent.analyticsProvider.get()
            }
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If onAttach skipped setup (context not an Activity, or null component), this lateinit
        // read throws.
        bravotoAnalytics.setCurrentScreen(requireActivity(), DogsListFragment::class)
        setHasOptionsMenu(true)
    }

    companion object {
        /**
         * Shared by every instance. The latest attach overwrites it, and any detach clears it.
         */
        var componentHolder: DogComponent? = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_list, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DogsListBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = this@DogsListFragment
            fragment = this@DogsListFragment
            viewModel = this@DogsListFragment.viewModel

            // Saves the current mode so onDestroyView can put it back.
            this@DogsListFragment.softInputMode = activity?.window?.attributes?.softInputMode
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

            // True only for the list that includes owners.
            this@DogsListFragment.viewModel.user.value = roles.contains(Role.OWNER)
            this@DogsListFragment.viewModel.listModel.filters = OwnershipsListFilters(roles)
        }
        if (resources.getBoolean(R.bool.isTablet)) {
            binding.recyclerView.apply {
                layoutManager = GridLayoutManager(context, 2).apply {
                    // Loading rows take the full width of the grid
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(i: Int): Int {
                            // Loading rows must report their layout id as view type to span both
                            // columns. With no adapter, every row spans one column.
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
        // Restores the mode saved in onCreateView. If none was read, the current mode stays.
        softInputMode?.let { activity?.window?.setSoftInputMode(it) }
        super.onDestroyView()
    }

    override fun onDetach() {
        // Clears the shared holder even when another instance set it later.
        componentHolder = null
        super.onDetach()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.filters -> {
                viewModel.apply { navigationChannel.navigateToFragmentWithDefaults(FiltersFragment::class, bundleOf("filters" to shareLauncher)) }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // Collects only between onStart and onStop. Replay delivers a pending true on restart.
        listObserve = lifecycleScope.launch(Dispatchers.exceptionHandler) {
            RefreshEvents.refreshRequests.collect {
                if (it == true) {
                    viewModel.reload()
                    // Resetting to null stops the replayed true from reloading again for any later
                    // collector.
                    RefreshEvents.refreshRequests.emit(null)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // onStart always runs before onStop, so listObserve is initialized here.
        listObserve.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch(Dispatchers.exceptionHandler) {
            viewModel.navigationEvents.observe(viewLifecycleOwner, ObserverDispatcher(this@DogsListFragment))
        }
    }
}
