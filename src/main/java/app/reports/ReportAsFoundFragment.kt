/*
 * Hosts the found-report form. onAttach injects the provider and the analytics tracker. The view
 * model is created through this fragment's store and that provider. onCreate copies the report and
 * report id arguments into the view model. onCreateView binds the view model to a detail layout
 * with a toolbar. The injecting component is ErrorHandler.reportsComponent when that is set.
 * Otherwise the application builds it from the route argument. A close menu item sends navigation
 * to the root through the view model's navigation channel.
 */
package app.reports

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import app.analytics.AnalyticsTracker
import app.binding2.DogDetailBinding
import app.report.model.Report
import javax.inject.Provider
import app.util.navigateToRoot
import ui.base.BaseViewModel
import ui.base.ViewModelFragment
import com.beltarex.bravoto.R
import com.beltarex.bravoto.reports.di.BravoToReportProvider
import reports.presentation.ErrorHandler
import javax.inject.Inject

class ReportAsFoundFragment : ViewModelFragment() {
    @Inject
    lateinit var factory: Provider<BravoToReportAsFoundViewModel>

    @Inject
    lateinit var bravoToAnalytics: AnalyticsTracker

    /**
     * requireArguments throws when the fragment has no arguments. A missing key yields null, and a
     * value of another type fails the cast.
     */
    private val report: Report? by lazy { requireArguments().get("report") as Report? }

    private val reportId: String? by lazy { requireArguments().get("report_id") as String? }

    // Required argument: fails when missing or not a string
    private val route: String by lazy {
        requireNotNull(arguments?.get("route") as? String) { "route" }
    }

    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun createViewModel(): BaseViewModel {
        return createViewModelLazy(
            BravoToReportAsFoundViewModel::class,
            ReportViewModelStoreProvider(ReportFragmentProvider(this)),
            factoryProducer = ReportViewModelFactoryProvider(this)
        ).value
    }

    override fun onAttach(context: Context) {
        // A component set elsewhere takes precedence over the one built from the application
        val component = ErrorHandler.reportsComponent
            ?: if (context is Activity) {
                (context.application as BravoToReportProvider).createComponent(route)
            } else {
                null
            }
        // Throws when no component was set and the context is not an Activity. The route argument
        // is only read, and therefore only required, when no shared component exists.
        component!!.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Relies on onAttach having injected the tracker, since onAttach runs before onCreate.
        bravoToAnalytics.setCurrentScreen(requireActivity(), ReportAsFoundFragment::class)
        val reportViewModel = viewModel as BravoToReportAsFoundViewModel
        val report = report
        val reportId = reportId
        // Runs on every onCreate, so a recreated fragment writes its arguments again into a view
        // model kept in the store.
        reportViewModel.report = report
        reportViewModel.reportId = reportId
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_report_as_found, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val reportViewModel = viewModel as BravoToReportAsFoundViewModel
        val binding = DogDetailBinding.inflate(inflater, container, false)
        binding.setLifecycleOwner(this)
        binding.setEditViewModel(reportViewModel)
        setupToolbar(binding.toolbar)
        setTitle("")
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks the close item as consumed; any other item goes to the superclass
        // handler.
        return if (item.itemId == R.id.close) {
            (viewModel as BravoToReportAsFoundViewModel).navigationChannel.navigateToRoot()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    companion object
}
