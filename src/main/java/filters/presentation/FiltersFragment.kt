/*
 * Shows a paginated list of checkable tags, seeded from the "filters" argument bundle. The view
 * model is created lazily in this fragment's own store, through FactoryProvider and the injected
 * Provider. That is why injection in onAttach has to happen before anything reads viewModel.
 * onCreate passes the bundle to the view model, and the reset menu item unchecks every tag and
 * recomputes hasChanges.
 */
package filters.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import app.list.presentation.BravoToListFragment
import app.pagination.BasePaginatedFragment
import app.state.FiltersBundle
import binding.RefreshableListBinding
import com.beltarex.bravoto.R
import javax.inject.Inject
import javax.inject.Provider
import ui.base.BaseViewModel

class FiltersFragment : BasePaginatedFragment() {

    @Inject lateinit var factory: Provider<FiltersViewModel>

    private val filtersBundle: FiltersBundle by lazy {
        // Fails if there are no arguments, or if the "filters" entry is missing or has another
        // type.
        requireArguments().get("filters") as FiltersBundle
    }

    // The view model is kept in this fragment's store and built through the injected provider
    override fun createViewModel(): BaseViewModel = createViewModelLazy(
        FiltersViewModel::class,
        ViewModelStoreProvider(FragmentProvider(this)),
        factoryProducer = FactoryProvider(this)
    ).value

    override fun onAttach(context: Context) {
        // This runs before super so that factory is set before any view model is built; if the
        // component is still null, !! throws.
        BravoToListFragment.component!!.inject(this)
        super.onAttach(context)
    }

    /**
     * The view model's filters is lateinit and its item mapper reads it, so it is assigned before
     * super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (viewModel as FiltersViewModel).filters = filtersBundle
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_filters, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.reset) {
            val filtersViewModel = viewModel as FiltersViewModel
            // Only FilterItem entries are unchecked; other list items are left alone.
            filtersViewModel.items.filterIsInstance<FilterItem>().forEach {
                it.checked.value = false
            }
            // With nothing checked, this is false when the bundle's items were null or empty, and
            // true otherwise.
            filtersViewModel.hasChanges.value = filtersViewModel.isChanged()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = RefreshableListBinding.inflate(inflater, container, false)

        binding.apply {
            lifecycleOwner = this@FiltersFragment
            setOwner(this@FiltersFragment)
            setViewModel(this@FiltersFragment.viewModel as FiltersViewModel)
            setToolbar(toolbar)
            setHomeEnabled(true)
            setTitleRes(R.string.list_filters_tag_title)
        }
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
