/*
 * Shows one content item in detail. onAttach takes the view-model provider and the analytics
 * tracker from the list component. createViewModel goes through ViewModelFactory, which reads
 * `factory`, so onAttach must run before any view model is created. onCreate passes the argument
 * content and id to the view model. onCreateView then observes contentHolderLiveData, and that
 * first read starts the load.
 */
package app.contentdetail

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import app.dispatch.ObserverDispatcher
import app.list.presentation.BravoToListFragment
import app.analytics.AnalyticsTracker
import app.content.Content
import binding.ContentBinding
import com.beltarex.bravoto.R
import com.beltarex.bravoto.list.ListLayout
import com.beltarex.bravoto.list.di.BravoToListComponentProvider
import javax.inject.Provider
import ui.base.BaseViewModel
import ui.base.ViewModelFragment

class ContentDetailFragment : ViewModelFragment() {

    /**
     * Assigned in onAttach. ViewModelFactory calls get() on it, so it must be set before
     * createViewModel runs.
     */
    lateinit var factory: Provider<ContentDetailViewModel>

    lateinit var bravotoAnalytics: AnalyticsTracker

    /**
     * Read lazily on first use. A missing "content" key gives null, but a value of another type
     * throws ClassCastException.
     */
    private val contentArgument: Content? by lazy { requireArguments()["content"] as Content? }

    /**
     * Same rules as contentArgument. The id is only needed when no content object was passed.
     */
    private val contentIdArgument: String? by lazy { requireArguments()["content_id"] as String? }

    /**
     * A missing Bundle and a non-String value both end in IllegalArgumentException with the
     * message "route". It is only read in onAttach, when a new list component has to be built.
     */
    private val routeArgument: String by lazy {
        requireNotNull(arguments?.get("route") as? String) { "route" }
    }

    override fun createViewModel(): BaseViewModel {
        // The view model is scoped to this fragment's viewModelStore and .value resolves it at
        // once. An instance already in the store is reused, so ViewModelFactory only runs when
        // none exists.
        return createViewModelLazy(ContentDetailViewModel::class, { this.viewModelStore }, factoryProducer = { ViewModelFactory(this) }).value
    }

    override fun onAttach(context: Context) {
        // Reuses the shared list component when present, otherwise builds one through the
        // application context, which must implement BravoToListComponentProvider; with no
        // component and a non-Activity context the !! throws.
        bravotoAnalytics = (BravoToListFragment.component ?: when (context) {
            is Activity -> {
                (context.applicationContext as BravoToListComponentProvider)
                        .newListComponent(routeArgument, false, false, ListLayout.CARD)
            }
            else -> null
        })!!.let {
            factory = it.contentDetailViewModelProvider
            // The let block's last value is the one assigned to bravotoAnalytics.
            it.appComponent.analyticsProvider.get()
        }
        // super is called only after the fields are assigned, so anything super.onAttach triggers
        // already sees them.
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is attached by now, so requireActivity has an activity to return.
        bravotoAnalytics.setCurrentScreen(requireActivity(), ContentDetailFragment::class)
        (viewModel as ContentDetailViewModel).apply {
            // These must be set before onCreateView reads contentHolderLiveData, because its lazy
            // load reads them. If both stay null, loadContent hits id!! and the error handler
            // shows a snackbar.
            currentContent = contentArgument
            contentId = contentIdArgument
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = viewModel as ContentDetailViewModel

        // Inflated without attaching to the container; the fragment returns the root itself.
        val binding = DataBindingUtil.inflate<ContentBinding>(inflater,
                R.layout.fragment_mecha_content_detail, container, false)
                .apply {
                    // Needed so LiveData bound in the layout updates the views.
                    lifecycleOwner = this@ContentDetailFragment
                    setOwner(this@ContentDetailFragment)
                    setFragmentManager(childFragmentManager)
                    setViewModel(viewModel)
                }

        // Only ConstraintLayout params carry dimensionRatio. With other params the frame keeps its
        // layout size. Landscape gets a wide 5:1 frame, every other orientation 3:2.
        binding.contentFrame.layoutParams.apply {
            if (this is ConstraintLayout.LayoutParams) {
                dimensionRatio = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    "w,5:1"
                } else {
                    "w,3:2"
                }
            }
        }
        setToolbar(binding.toolbar)
        setHomeEnabled(true)
        // Observed with viewLifecycleOwner, so the observer is dropped when the view is destroyed,
        // while the LiveData itself survives in the view model.
        viewModel.contentHolderLiveData.observe(viewLifecycleOwner, ObserverDispatcher(this))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
