/*
 * Hosts a report details view model for the report id given in its arguments. onAttach gets a
 * dependency component and stores the view model provider and the analytics tracker.
 * createViewModel builds the model in this fragment's own store through ViewModelFactory2, which
 * reads that provider, so onAttach must run first. onCreate logs the screen and calls init, and
 * onCreateView binds the toolbar layout to the model and forwards its navigation events to
 * ObserverDispatcher.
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
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import app.dispatch.ObserverDispatcher
import app.analytics.AnalyticsTracker
import app.binding2.ToolbarButtonBinding
import javax.inject.Provider
import com.beltarex.bravoto.reports.di.BravoToReportProvider
import reports.presentation.ErrorHandler
import ui.base.BaseViewModel
import ui.base.ViewModelFragment

class ReportMissingDetailsFragment : ViewModelFragment() {
  companion object {
    const val DEFAULT_INDEX = 0

    /**
     * Keys must match those read by route and reportId; for example newArguments("r", "42") yields
     * route "r" and report_id "42".
     */
    fun newArguments(routeName:String, reportId: String) = bundleOf(
      "route" to routeName,
      "report_id" to reportId
    )
  }

  /**
   * Read once on first use, in onCreate; a missing or non-String value throws
   * IllegalArgumentException.
   */
  private val reportId by lazy {
    arguments?.get("report_id") as? String ?: throw IllegalArgumentException("report_id")
  }
  /**
   * Read only in onAttach, and only when no reportsComponent is set.
   */
  private val route by lazy {
    arguments?.get("route") as? String ?: throw IllegalArgumentException("route")
  }
  /**
   * Assigned in onAttach; ViewModelFactory2 calls get on it whenever the store has to create the
   * model.
   */
  lateinit var factory: Provider<BravoToReportDetailsViewModel>
  private val viewCache = mutableMapOf<Int, View>()
  lateinit var bravoToAnalytics: AnalyticsTracker

  override fun createViewModel(): BaseViewModel {
    // The fragment itself is the store owner, so the model lives in this fragment's
    // ViewModelStore.
    val owner = FragmentProvider2(this)
    val factory = ViewModelFactoryProvider2(this)
    return createViewModelLazy(BravoToReportDetailsViewModel::class, ViewModelStoreProvider2(owner), factoryProducer = factory).value
  }

  override fun onAttach(context: Context) {
    // loggerHolder wins when it is set. Otherwise the application must implement
    // BravoToReportProvider. If both are null, the !! throws, and a component of another type
    // fails the cast.
    val chatFeatureDeps = (ErrorHandler.reportsComponent ?:
    (context as? Activity)?.let { (it.application as BravoToReportProvider).createComponent(route) }
    )!!
    chatFeatureDeps.run {
      factory = reportDetailsViewModelProvider
      bravoToAnalytics = appComponent.analyticsProvider.get()
    }
    super.onAttach(context)
  }


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    bravoToAnalytics.setCurrentScreen(requireActivity(), ReportMissingDetailsFragment::class)
    getViewModel<BravoToReportDetailsViewModel>().run {
      init(reportId)
    }
  }

  //region Layout
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ToolbarButtonBinding.inflate(inflater, container,
    false).run {
    setLifecycleOwner(this@ReportMissingDetailsFragment)
    setOwner(this@ReportMissingDetailsFragment)
    setViewModel(this@ReportMissingDetailsFragment.getViewModel<BravoToReportDetailsViewModel>())
    val layoutParams = icon.layoutParams
    if (layoutParams is ConstraintLayout.LayoutParams) {
      // A ratio prefixed with w sets width from height: at a height of 100 px the icon is 500 px
      // wide in landscape and 100 px otherwise, and other layout params are left unchanged.
      layoutParams.dimensionRatio = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) "w,5:1" else "w,1:1"
    }
    toolbar.run {
      setToolbar(this)
      setHomeEnabled(true)
      this@ReportMissingDetailsFragment.setTitle("")
    }
    // Tied to viewLifecycleOwner, so the observer goes away with the view and is added again on
    // each onCreateView.
    this@ReportMissingDetailsFragment.getViewModel<BravoToReportDetailsViewModel>().navigationLiveData.observe(viewLifecycleOwner, ObserverDispatcher(this@ReportMissingDetailsFragment))

    root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    viewCache.clear()
  }
  //endregion
}
