/*
 * Shows the tag filter list as a paginated screen that starts from saved filters in its arguments.
 * onAttach must set factory before the view model exists, and onCreate then passes the saved
 * filters to it. The reset menu item clears every tag selection.
 */
package filters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.filters.tags.TagItem
import app.pagination.BasePaginatedFragment
import app.ui.binding.TreatmentListBaseBinding
import app.viewstate.SavedItems
import com.beltarex.bravoto.R
import com.beltarex.bravoto.dogs.di.BravoToDogComponentProvider
import javax.inject.Provider

class FiltersFragment : BasePaginatedFragment() {

    /**
     * Read once on first access; throws if the fragment has no arguments or "filters" is absent,
     * since the cast is to a non-null type.
     */
    val filtersArgs by lazy {
        requireArguments().get("filters") as SavedItems
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (viewModel as FiltersViewModel).apply {
            // Set before super.onCreate because the view model's item mapper reads filters, and an
            // unset lateinit would throw.
            filters = filtersArgs
        }
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) =
        inflater.inflate(R.menu.menu_filters, menu)

    // Dependency injection
    lateinit var factory: Provider<FiltersViewModel>

    override fun onAttach(context: Context) {
        // Must run before the view model is first created, because ViewModelFactory reads factory.
        // Throws if the application does not provide the dog component.
        factory = (context.applicationContext as BravoToDogComponentProvider).provideDogComponent("dogs").filtersViewModelProvider
        super.onAttach(context)
    }

    override fun createViewModel() = viewModels<FiltersViewModel> {
        ViewModelFactory(this)
    }.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: TreatmentListBaseBinding =
            TreatmentListBaseBinding.inflate(inflater, container, false)
        binding.setLifecycleOwner(this)
        binding.setOwner(this)
        binding.setViewModel(viewModel as FiltersViewModel)

        setToolbar(binding.toolbar)
        setHomeEnabled(true)
        setTitleRes(R.string.list_filters_tag_title)

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.reset) {
            val vm = viewModel as FiltersViewModel
            vm.items.filterIsInstance<TagItem>().forEach {
                it.selected.value = false
            }
            // Example: the saved filters hold one tag and the user resets, so nothing is selected;
            // the result is true because the empty selection differs from the saved list.
            vm.hasActiveFilters.value = vm.hasActiveFilters()
            true
        } else super.onOptionsItemSelected(item)
    }
}
