/*
 * Hosts the report details screen. onAttach resolves a component from
 * ErrorHandler.reportsComponent, or else from the application for the route argument. It takes the
 * view model provider and analytics tracker from that component before super.onAttach, so both are
 * set when ViewModelFactory later reads factory. onCreate records the screen and starts loading
 * through init. onCreateView binds the view model to the layout, sizes the pager by orientation,
 * observes the report and wires the action and back buttons to ReportClickListener.
 */
package bravoto.reports.detail

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding2.DogDetailBinding2
import app.analytics.AnalyticsTracker
import javax.inject.Provider
import com.beltarex.bravoto.reports.di.BravoToReportProvider
import reports.presentation.ErrorHandler
import ui.base.BaseViewModel
import ui.base.ViewModelFragment

/**
 * Displays the details of a report.
 */
class ReportDetailsFragment : ViewModelFragment() {

    /**
     * Assigned in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var factory: Provider<BravoToReportDetailsViewModel>

    /**
     * A missing or non-String report_id throws IllegalArgumentException on first read, which
     * happens in onCreate.
     */
    val reportIdArgument: String by lazy {
        arguments?.get("report_id") as? String ?: throw IllegalArgumentException("report_id")
    }

    /**
     * Read in onAttach only when ErrorHandler.reportsComponent is null and the context is an
     * Activity.
     */
    val routeArgument: String by lazy {
        arguments?.get("route") as? String ?: throw IllegalArgumentException("route")
    }

    lateinit var bravoToAnalytics: AnalyticsTracker

    override fun createViewModel(): BaseViewModel {
        // The viewModels delegate keeps the instance in the fragment's ViewModelStore, so the
        // provider is called only when no view model exists there yet.
        val viewModel: BravoToReportDetailsViewModel by viewModels {
            ViewModelFactory(
                this@ReportDetailsFragment
            )
        }
        return viewModel
    }

    override fun onAttach(context: Context) {
        val component = ErrorHandler.reportsComponent
            ?: if (context is Activity) {
                (context.application as BravoToReportProvider).createComponent(routeArgument)
            } else {
                null
            }
        // When no component is cached and the context is not an Activity, component is null and
        // this throws NullPointerException.
        val featureComponent = component!!
        factory = featureComponent.reportDetailsViewModelProvider
        bravoToAnalytics = featureComponent.appComponent.analyticsProvider.get()
        super.onAttach(context)
    }

    class ReportPagerAdapter(
        val fragments: List<Fragment>,
        fragmentManager: androidx.fragment.app.FragmentManager,
        lifecycle: androidx.lifecycle.Lifecycle
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {

        override fun createFragment(position: Int) = fragments[position]

        override fun getItemCount() = fragments.size
    }

    override fun onCreate(savedInstanceBundle: Bundle?) {
        super.onCreate(savedInstanceBundle)
        bravoToAnalytics.setCurrentScreen(requireActivity(), ReportDetailsFragment::class)
        getViewModel<BravoToReportDetailsViewModel>().init(reportIdArgument)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val viewModel: BravoToReportDetailsViewModel = getViewModel<BravoToReportDetailsViewModel>()
        val binding = DogDetailBinding2.inflate(inflater, container, false)

        binding.apply {
            setViewLifecycleOwner(this@ReportDetailsFragment)
            setFragment(this@ReportDetailsFragment)
            setDetailViewModel(viewModel)

            // Sets the viewpager's aspect ratio based on the device orientation
            (viewPager.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio =
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) "w,5:1" else "w,1:1"

            setToolbar(toolbar)
            setHomeEnabled(true)
            setTitle("")
        }

        viewModel.reportLiveData.observe(viewLifecycleOwner, ReportObserver(this, binding))

        // The integer selects the behaviour inside ReportClickListener: 0 is passed for the action
        // button and 1 for the back button.
        binding.actionButton.setOnClickListener(ReportClickListener(this, 0))

        binding.backButton.setOnClickListener(ReportClickListener(this, 1))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
