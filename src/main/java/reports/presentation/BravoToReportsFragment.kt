/*
 * Shows a paginated, refreshable list of reports for one report type, set up entirely by the
 * argument bundle that createArguments builds. In onAttach it reads the route, type, search,
 * filter and layout arguments and asks the application's component for a ViewModel provider.
 * createViewModel reaches that provider through ViewModelFactoryProvider and ViewModelFactory,
 * then seeds the resulting ReportViewModel with the filters bundle and report type. onStart copies
 * changed filter values into the data source and reloads, and onViewCreated listens on the shared
 * refresh flow for outside reload requests. factory must be assigned before the view model is
 * first created, or ViewModelFactory throws when it reads it.
 */
package reports.presentation

import app.avatar.Dispatchers
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.binding2.RefreshListBinding
import app.pagination.BasePaginatedFragment
import app.reports.filters.FiltersReportBundle
import app.ui.decoration.ItemSpacingDecoration
import kotlinx.coroutines.launch
import app.report.model.ReportType
import com.beltarex.bravoto.dogs.ListItemViewLayout
import com.beltarex.bravoto.reports.di.BravoToReportProvider
import ui.base.BaseViewModel

class BravoToReportsFragment : BasePaginatedFragment() {

    /**
     * Reads .value at once, so the ViewModel is created or reused from this fragment's
     * ViewModelStore immediately; the apply block then rewrites filters and report type on every
     * call, reused instance included.
     */
    override fun createViewModel(): BaseViewModel {
        val fragmentProvider = FragmentProvider(this)
        val ownerProvider = ViewModelStoreProvider(fragmentProvider)
        val viewModelFactoryProvider = ViewModelFactoryProvider(this)
        return createViewModelLazy(
            ReportViewModel::class, ownerProvider, factoryProducer = viewModelFactoryProvider
        ).value.apply {
            filters = this@BravoToReportsFragment.filtersBundle
            // The argument overrides the type ReportViewModel set from config in its init, and is
            // written to the live data, the data source and its filter so all three agree.
            reportTypeLiveData.value = this@BravoToReportsFragment.reportTypeArgument
            getReports.reportType = this@BravoToReportsFragment.reportTypeArgument
            getReports.filter.reportType = this@BravoToReportsFragment.reportTypeArgument
        }
    }

    /**
     * Assigned in onAttach from the component and read by ViewModelFactory on each create.
     */
    lateinit var factory: javax.inject.Provider<ReportViewModel>

    /**
     * Each argument is read once on first access, which happens in onAttach; a missing key or a
     * value of the wrong type throws IllegalArgumentException naming the key.
     */
    private val routeArgument: String by lazy {
        arguments?.get("route") as? String
            ?: throw IllegalArgumentException("route")
    }

    private val reportTypeArgument: ReportType by lazy {
        arguments?.get("reportType") as? ReportType
            ?: throw IllegalArgumentException("reportType")
    }

    private val searchEnabledArgument: Boolean by lazy {
        arguments?.get("search_enabled") as? Boolean
            ?: throw IllegalArgumentException("search_enabled")
    }

    private val filtersEnabledArgument: Boolean by lazy {
        arguments?.get("filters_enabled") as? Boolean
            ?: throw IllegalArgumentException("filters_enabled")
    }


    private val listPageTitleArgument: String by lazy {
        arguments?.get("list_page_title") as? String
            ?: throw IllegalArgumentException("list_page_title")
    }

    private val listItemLayoutArgument: ListItemViewLayout by lazy {
        arguments?.get("list_item_layout") as? ListItemViewLayout
            ?: throw IllegalArgumentException("list_item_layout")
    }

    private val filtersBundle: FiltersReportBundle by lazy {
        // Unlike the other arguments, this uses requireArguments and a hard cast, so missing
        // arguments or a missing or mistyped "filters" value fail with a different exception.
        requireArguments().get("filters") as FiltersReportBundle
    }

    /**
     * If the context is not an Activity, factory stays unassigned. The application must implement
     * BravoToReportProvider or the cast throws.
     */
    override fun onAttach(context: Context) {
        (context as? Activity)?.run {
            val provider = (application as BravoToReportProvider)
            val mechaReportsComponent = provider.createComponent(
                routeArgument, reportTypeArgument, searchEnabledArgument, filtersEnabledArgument, listItemLayoutArgument
            )
            // createComponent may return null, and then factory stays unassigned just as for a
            // non-Activity context.
            if (mechaReportsComponent != null) {
                factory = mechaReportsComponent.viewModelFactory
            }
        }
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        val binding = RefreshListBinding.inflate(inflater, container, false)
        binding.apply {
            // Uses the view's lifecycle so bindings stop observing when the view is destroyed,
            // even if the fragment lives on.
            setOwner(this@BravoToReportsFragment.viewLifecycleOwner)
            setViewModel(this@BravoToReportsFragment.getViewModel() as ReportViewModel)
            // The decoration goes on the RecyclerView inflated just above, so it is added once per
            // view creation and does not stack.
            recyclerView.addItemDecoration(ItemSpacingDecoration(2))
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        val viewModel = getViewModel() as ReportViewModel
        val getReports = viewModel.getReports

        /*
            Reset the data source and reload the list only when the filters changed.
         */
        val date = viewModel.filters.date
        val minAmount = viewModel.filters.minAmount
        val maxAmount = viewModel.filters.maxAmount
        // For example, returning with only maxAmount changed from 100 to 200 makes this true, so
        // all three values are copied and the list reloads; if nothing changed, the current pages
        // stay as they are.
        if (getReports.filter.date != date || getReports.filter.minAmount != minAmount || getReports.filter.maxAmount != maxAmount) {
            getReports.filter.date = date
            getReports.filter.minAmount = minAmount
            getReports.filter.maxAmount = maxAmount

            // reset is called before refresh so the reload starts from the reset source state.
            getReports.reset()
            viewModel.refresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The collector is tied to the fragment's lifecycleScope, and failures go to the shared
        // exception handler.
        lifecycleScope.launch(Dispatchers.exceptionHandler) {
            val channel = RefreshSignalHolder.refreshChannel
            // With replay of one, a true sent before this collector starts still triggers a
            // refresh; emitting false then replaces the replayed value, so a later collector does
            // not refresh again for the same request.
            channel.collect {
                if (it) {
                    (getViewModel() as ReportViewModel).refresh()
                    channel.emit(false)
                }
            }
        }
    }

    companion object {
        /**
         * The keys here must match exactly the ones the lazy argument properties read.
         */
        fun createArguments(
            routeName: String,
            reportType: ReportType,
            filters: FiltersReportBundle,
            searchEnabled: Boolean,
            filtersEnabled: Boolean,
            listPageTitle: String,
            listItemViewLayout: ListItemViewLayout
        ): Bundle {
            return bundleOf(
                "route" to routeName,
                "reportType" to reportType,
                "filters" to filters,
                "search_enabled" to searchEnabled,
                "filters_enabled" to filtersEnabled,
                "list_page_title" to listPageTitle,
                "list_item_layout" to listItemViewLayout
            )
        }
    }
}
