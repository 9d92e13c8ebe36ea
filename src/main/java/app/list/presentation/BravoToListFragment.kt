/*
 * Shows a paged, optionally searchable content list whose behaviour comes from string, boolean and
 * layout arguments. onAttach builds a feature component from those arguments and injects the
 * view-model provider and analytics tracker, and createViewModel then obtains BravoToListViewModel
 * from the fragment's own store through the factory classes. onCreateView binds the view model,
 * switches the window to pan mode and lays out card lists, and onDestroyView restores the saved
 * input mode. The filters menu hands the view model's filters bundle to the filters screen, and
 * onStart applies any changed selection and refreshes.
 */
package app.list.presentation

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
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsTracker
import ui.base.BaseViewModel
import com.beltarex.bravoto.R
import com.beltarex.bravoto.list.ListLayout
import binding.SearchListBinding
import app.di.AppComponent
import app.ui.decoration.GridSpacingDecoration
import app.ui.decoration.ItemSpacingDecoration
import com.beltarex.bravoto.list.di.BravoToListComponentProvider
import filters.presentation.FiltersFragment
import javax.inject.Provider
import app.util.navigateToFragmentWithDefaults
import app.pagination.BasePaginatedFragment
import app.dispatch.ObserverDispatcher

class BravoToListFragment : BasePaginatedFragment() {
    private var savedSoftInputMode: Int? = null
    /**
     * Each argument is read once on first use; a missing key or a value of the wrong type throws
     * IllegalArgumentException carrying the key name.
     */
    private val routeArgument by lazy { arguments?.get("route") as? String ?: throw  IllegalArgumentException("route")}
    private val searchEnabledArgument by lazy { arguments?.get("search_enabled") as? Boolean ?: throw  IllegalArgumentException("search_enabled")}
    private val filtersEnabledArgument by lazy { arguments?.get("filters_enabled") as? Boolean ?: throw  IllegalArgumentException("filters_enabled")}
    private val listPageTitleArgument by lazy { arguments?.get("list_page_title") as? String ?: throw  IllegalArgumentException("list_page_title")}
    private val listItemLayoutArgument by lazy { arguments?.get("list_item_layout") as? ListLayout ?: throw  IllegalArgumentException("list_item_layout")}
    /**
     * Both are lateinit and filled by component injection in onAttach; ViewModelFactory calls
     * factory.get() and onCreate uses the tracker, so either throws if read before injection.
     */
    lateinit var factory: Provider<BravoToListViewModel>
    lateinit var bravotoAnalytics: AnalyticsTracker

    override fun createViewModel(): BaseViewModel {
        return createViewModelLazy(
            BravoToListViewModel::class,
            ViewModelStoreProvider(FragmentProvider(this)),
            factoryProducer = ViewModelFactoryProvider(this)
        ).value
    }

    override fun onAttach(context: Context) {
        if(context is Activity) {
            // Reading the arguments here forces their lazy checks, so a fragment missing any of
            // the four fails at attach time; the component goes into the shared companion field.
            component = (context.applicationContext as BravoToListComponentProvider).newListComponent(
                routeArgument,
                searchEnabledArgument,
                filtersEnabledArgument,
                listItemLayoutArgument
            )
            component?.inject(this)
        }
        // Injection runs before super.onAttach so the lateinit fields are set before later
        // lifecycle calls use them.
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bravotoAnalytics.setCurrentScreen(requireActivity(), BravoToListFragment::class)
        (viewModel as BravoToListViewModel).searchText.observe(this, ObserverDispatcher(this))
        // The options menu and its filters action are requested only when filters are enabled.
        setHasOptionsMenu(filtersEnabledArgument)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = SearchListBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.setLifecycle(this)
        binding.setViewModel(viewModel as BravoToListViewModel)
        binding.run {
            setToolbar(this.toolbar)
            setTitle(listPageTitleArgument)
            // The current mode is saved before ADJUST_PAN replaces it, so onDestroyView can put it
            // back.
            savedSoftInputMode = this@BravoToListFragment.activity?.window?.attributes?.softInputMode
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            // Only card lists get a layout manager and spacing here; other layouts get none from
            // this method.
            if(listItemLayoutArgument == ListLayout.CARD) {
                if (resources.getBoolean(R.bool.isTablet)) {
                    recyclerView.run {
                        val gridLayoutManager = GridLayoutManager(context, 2)
                        // The loading row spans both columns
                        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            // With two columns a loading row returns 2 and fills the row, while
                            // each content row returns 1; with no adapter yet the type is null and
                            // the span is 1.
                            override fun getSpanSize(position: Int): Int {
                                val viewType = binding.recyclerView.adapter?.getItemViewType(position)
                                return if (viewType == R.layout.list_item_loading) {
                                    2
                                } else {
                                    1
                                }
                            }
                        }
                        layoutManager = gridLayoutManager
                        addItemDecoration(GridSpacingDecoration(1))
                    }
                } else {
                    recyclerView.run {
                        layoutManager = LinearLayoutManager(context)
                        addItemDecoration(ItemSpacingDecoration(1))
                    }
                }
            }
            return binding.root
        }
    }

    override fun onDestroyView() {
        activity?.window?.run {
            // Nothing is restored if no mode was captured, such as when there was no activity
            // window.
            savedSoftInputMode?.let { softInputMode ->
                setSoftInputMode(softInputMode)
            }
        }
        super.onDestroyView()
    }

    override fun onDetach() {
        component = null
        super.onDetach()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.filters -> {
                (viewModel as BravoToListViewModel).run {
                    navigationChannel.navigateToFragmentWithDefaults(
                        FiltersFragment::class,
                        bundleOf("filters" to filters)
                    )
                }
                // True marks the selection handled, so the item is not passed on to super.
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_list, menu)
    }

    override fun onStart() {
        super.onStart()
        (viewModel as BravoToListViewModel).run {
            // The filters screen's result lands in the bundle's items: null or an unchanged list
            // leaves the source alone, while a different list is copied into the filter state, the
            // pager reset and the list refreshed.
            val chipStyles = this.filters.items
            val currentStyles = getContents.filterState.chipStyles
            var filtersModified = false
            if(null != chipStyles && chipStyles != currentStyles) {
                getContents.filterState.chipStyles = chipStyles
                getContents.reset()
                filtersModified = true
            }
            if(filtersModified) {
                refresh()
            }
        }
    }

    /**
     * Held statically, so the last attached instance's component is visible to every caller until
     * a detach clears it.
     */
    companion object {
        @JvmField
        var component: AppComponent.ListFeatureComponent? = null
    }
}
