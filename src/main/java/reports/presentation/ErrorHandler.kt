/*
 * Builds a tabbed report screen. onAttach casts the application to BravoToReportProvider and takes
 * a view model provider and an analytics tracker from the component it returns. onCreate records
 * the screen and observes messages. onCreateView inflates a tabbed binding and fills a pager with
 * two pages. The filters menu item sends a navigation event to FiltersReportFragment with the
 * current filters. The component lives in a companion field that all instances share, and it is
 * cleared on detach.
 */
package reports.presentation

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import app.binding2.TabbedContentBinding
import app.di.AppComponent
import app.navigation2.FragmentNavigation
import app.analytics.AnalyticsTracker
import app.report.model.ReportType
import app.reports.filters.FiltersReportFragment
import com.beltarex.bravoto.R
import com.beltarex.bravoto.dogs.ListItemViewLayout
import com.beltarex.bravoto.reports.di.BravoToReportProvider
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Provider
import ui.base.BaseViewModel
import ui.base.ViewModelFragment

/**
 * Shows two BravoToReportsFragment tabs, missing then found, built from the same route, filters,
 * flags, title and layout.
 */
class ErrorHandler : ViewModelFragment() {


    /**
     * Scopes the view model to this fragment's own store. Calling .value creates it at once
     * through factory, so this must run after onAttach.
     */
    override fun createViewModel(): BaseViewModel {
        return createViewModelLazy(ReportViewModelBase::class,
            ReportsViewModelStoreProducer(ReportsFragmentProvider(this)),
            factoryProducer = ReportsViewModelFactoryProducer(this)).value
    }

    companion object {
        /**
         * Lives in the companion, so every instance shares one slot: the latest onAttach sets it
         * and any onDetach clears it.
         */
        internal var reportsComponent: AppComponent.ChatFeatureComponent? = null
    }

    lateinit var factory: Provider<ReportViewModelBase>
    lateinit var bravoToAnalytics: AnalyticsTracker

    /**
     * Passing route, searchEnabled, filtersEnabled and listItemLayout forces their lazy reads, so
     * a missing argument throws during attach. factory and bravoToAnalytics are assigned only when
     * context is an Activity and createComponent returns non-null. onCreate and createViewModel
     * depend on both.
     */
    override fun onAttach(context: Context) {
        // With a non-Activity context nothing is assigned, and the later lateinit reads throw
        // UninitializedPropertyAccessException.
        if (context is Activity) {
            // The cast throws ClassCastException unless the application implements
            // BravoToReportProvider.
            reportsComponent = (context.application as BravoToReportProvider)
                .createComponent(route, null, searchEnabled, filtersEnabled, listItemLayout).also {
                    // A null component still overwrites reportsComponent but leaves factory and
                    // bravoToAnalytics unset.
                    if (it != null) {
                        this@ErrorHandler.factory = it.reportsContainerViewModelProvider
                        this@ErrorHandler.bravoToAnalytics = it.appComponent.analyticsProvider.get()
                    }
                }

        }
        super.onAttach(context)
    }

    val route: String by lazy {
        // A missing bundle, a missing key or a value of another type throws
        // IllegalArgumentException on first read. A successful read is cached for later reads.
        arguments?.get("route") as? String ?: throw IllegalArgumentException("route")
    }

    val searchEnabled: Boolean by lazy {
        arguments?.get("search_enabled") as? Boolean ?: throw IllegalArgumentException("search_enabled")
    }

    val filtersEnabled: Boolean by lazy {
        arguments?.get("filters_enabled") as? Boolean ?: throw IllegalArgumentException("filters_enabled")
    }

    /**
     * Follows the same rule as route: the value stored under "list_item_layout" must be a
     * ListItemViewLayout, or the first read throws.
     */
    val listItemLayout: ListItemViewLayout by lazy {
        arguments?.get("list_item_layout") as? ListItemViewLayout ?: throw IllegalArgumentException("list_item_layout")
    }

    /**
     * Empty until onCreate sets the localized missing title, so onCreateView, which runs later,
     * passes a filled title to the toolbar and to both tabs.
     */
    var title: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // bravoToAnalytics must already be assigned by onAttach.
        bravoToAnalytics.setCurrentScreen(requireActivity(), ErrorHandler::class)
        (getViewModel() as ReportViewModelBase).messages.observe(this, ReportsContainerCallbacks(this, 1))

        // The menu is built only when filtersEnabled is true, so the filters branch of
        // onOptionsItemSelected is reachable only then.
        setHasOptionsMenu(filtersEnabled)
        title = getString(R.string.missing_title)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // R.id.filters, handled in onOptionsItemSelected, comes from this menu.
        inflater.inflate(R.menu.menu_report, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        with (TabbedContentBinding.inflate(inflater, container, false)) {

            setLifecycleOwner(this@ErrorHandler)
            setOwner(this@ErrorHandler)
            setViewModel(this@ErrorHandler.getViewModel() as ReportViewModelBase)

            val toolbar : Toolbar = toolbar
            setToolbar(toolbar)
            setTitle(title)

            // Pager position 0 is the missing tab and position 1 is the found tab. Both get the
            // filters value held by the view model when the view is created.
            val fragments = listOf(
                BravoToReportsFragment().apply {
                    arguments = BravoToReportsFragment.createArguments(this@ErrorHandler.route,
                        ReportType.missing,
                        (this@ErrorHandler.getViewModel() as ReportViewModelBase).filters,
                        this@ErrorHandler.searchEnabled, this@ErrorHandler.filtersEnabled,
                        this@ErrorHandler.title, this@ErrorHandler.listItemLayout) },
                BravoToReportsFragment().apply {
                    arguments = BravoToReportsFragment.createArguments(this@ErrorHandler.route,
                        ReportType.found, (this@ErrorHandler.getViewModel() as ReportViewModelBase).filters,
                        this@ErrorHandler.searchEnabled, this@ErrorHandler.filtersEnabled,
                        this@ErrorHandler.title, this@ErrorHandler.listItemLayout) }

            )
            // The adapter gets childFragmentManager and this fragment's lifecycle rather than the
            // activity's.
            val adapter = ReportPagerAdapter(fragments, childFragmentManager, lifecycle)
            viewPager.adapter = adapter
            // attach must follow the viewPager.adapter assignment, because TabLayoutMediator
            // throws if the pager has no adapter when attached.
            TabLayoutMediator(tabLayout, viewPager, ReportsContainerCallbacks(this@ErrorHandler, 0)).attach()

            furtherInfoText.setOnClickListener(FurtherInfoClickListener(this@ErrorHandler, this))

            return root
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.filters -> {
                val viewModel = getViewModel() as ReportViewModelBase
                // Carries the view model's current filters under the key "filters" to
                // FiltersReportFragment through the view model's navigation channel.
                viewModel.navigationChannel.onNext(FragmentNavigation(FiltersReportFragment::class.java,
                    bundleOf("filters" to viewModel.filters), true))
                // Returning true marks the click as consumed.
                true
            }
            else -> {
                // Items other than filters fall back to the default handling.
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        // Clears the shared component before detaching, which also clears it for any other
        // attached instance.
        reportsComponent = null
        super.onDetach()
    }

}
