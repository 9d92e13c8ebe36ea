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
import app.di.AppComponent
import app.analytics.AnalyticsTracker
import databinding.FragmentNeewAppReportMissingDetailsBinding
import javax.inject.Provider
import bravoto.reports.di.BravoToReportProvider
import reports.presentation.ErrorHandler
import ui.base.ViewModelFragment

class ReportMissingDetailsFragment : ViewModelFragment<BravoToReportDetailsViewModel>() {
  companion object {
    const val NO_FLAGS = 0

    fun newArguments(routeName:String, reportId: String) = bundleOf(
      "route" to routeName,
      "report_id" to reportId
    )
  }

  private val reportId by lazy {
    arguments?.get("report_id") as? String ?: throw IllegalArgumentException("report_id")
  }
  /**
   * This is read in onAttach, so missing arguments fail while the fragment is attaching.
   */
  private val route by lazy {
    arguments?.get("route") as? String ?: throw IllegalArgumentException("route")
  }
  lateinit var factory: Provider<BravoToReportDetailsViewModel>
  private val viewCache = mutableMapOf<Int, View>()
  lateinit var bravoToAnalytics: AnalyticsTracker

  override fun createViewModel(): BravoToReportDetailsViewModel {
    val owner = FragmentProvider2(this)
    val factory = ViewModelFactoryProvider2(this)
    // The store belongs to this fragment, so the same view model comes back after a view is
    // recreated.
    return createViewModelLazy(BravoToReportDetailsViewModel::class, ViewModelStoreProvider2(owner), factory).value
  }

  override fun onAttach(context: Context) {
    // loggerHolder wins when it is set. Otherwise the application must implement
    // BravoToReportProvider. If both are null, the !! throws, and a component of another type
    // fails the cast.
    val chatFeatureDeps = (ErrorHandler.loggerHolder ?:
    (context as? Activity)?.let { (it.application as BravoToReportProvider).provideReportComponent(route) }
    )!! as AppComponent.ChatFeatureComponent
    chatFeatureDeps.run {
      factory = factoryProvider
      bravoToAnalytics = appComponent.dateFormatProvider.get()
    }
    // Both fields are set before super.onAttach, so onCreate can use them.
    super.onAttach(context)
  }


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    bravoToAnalytics.setCurrentScreen(requireActivity(), ReportDetailsFragment::class)
    viewModel.run {
      // Runs on every onCreate, including after recreation.
      init(reportId)
    }
  }

  //region Layout
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = FragmentNeewAppReportMissingDetailsBinding.inflate(inflater, container,
    false).run {
    fragment = this@ReportMissingDetailsFragment
    lifecycleOwner = this@ReportMissingDetailsFragment
    viewModel = this@ReportMissingDetailsFragment.viewModel
    val layoutParams = imageView.layoutParams
    if (layoutParams is ConstraintLayout.LayoutParams) {
      // The width follows the height: 5:1 in landscape, square otherwise.
      layoutParams.dimensionRatio = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) "w,5:1" else "w,1:1"
    }
    toolbar.run {
      setToolbar(this)
      setHomeEnabled(true)
      this@ReportMissingDetailsFragment.setTitle("")
    }
    // Bound to the view lifecycle, so the observer is dropped in onDestroyView.
    this@ReportMissingDetailsFragment.viewModel.navigationLiveData.observe(viewLifecycleOwner, ObserverDispatcher(this@ReportMissingDetailsFragment))

    root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    viewCache.clear()
  }
  //endregion
}
