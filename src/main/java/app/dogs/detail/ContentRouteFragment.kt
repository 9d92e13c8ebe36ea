/*
 * Shows the detail screen for one dog, opened either by a dog id or by a content id with an
 * optional accept token, all read from arguments written by buildArguments. onAttach takes the
 * view-model provider and analytics from the application's dog component, createViewModel turns
 * that provider into a fragment-scoped DogDetailViewModel, and onCreate starts loading along one
 * of the two paths. The view binds to that view model and observes its dog, refresh signals are
 * collected only between onStart and onStop, and the menu shares or navigates onward with the
 * loaded dog.
 */
package app.dogs.detail

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.analytics.AnalyticsTracker
import app.avatar.Dispatchers
import app.ui.binding.TabsScreenBinding
import app.util.navigateToFragmentWithDefaults
import com.beltarex.bravoto.R
import com.beltarex.bravoto.dogs.di.BravoToDogComponentProvider
import javax.inject.Provider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import scandevice.ResourceIds
import ui.base.BaseViewModel
import ui.base.ViewModelFragment

class ContentRouteFragment : ViewModelFragment() {

    companion object {

        /**
         * The cast throws ClassCastException if the base viewModel holds anything but a
         * DogDetailViewModel.
         */
        fun getViewModel(fragment: ContentRouteFragment): DogDetailViewModel {
            return fragment.viewModel as DogDetailViewModel
        }

        /**
         * A null parameter is stored as a null entry under its key, and the lazy readers below
         * turn it back into null through their as? String casts.
         */
        fun buildArguments(
            routeName: String,
            contentId: String? = null,
            acceptToken: String? = null,
            dogId: String? = null
        ): Bundle {
            val bundle = bundleOf(
                "route" to routeName,
                "content_id" to contentId,
                "accept_token" to acceptToken,
                "dog_id" to dogId,
            )
            return bundle
        }

    }

    private val contentId by lazy {
        arguments?.get("content_id") as? String
    }
    /**
     * Throws IllegalArgumentException when arguments are missing or hold no string under "route".
     */
    private val routeName by lazy {
        arguments?.get("route") as? String ?: throw IllegalArgumentException("route")
    }
    private val acceptToken by lazy {
        arguments?.get("accept_token") as? String
    }

    private val dogId by lazy {
        arguments?.get("dog_id") as? String
    }

    /**
     * Set, like analytics, only in onAttach and only for an Activity context; reading either
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var factory: Provider<DogDetailViewModel>

    lateinit var analytics: AnalyticsTracker

    private var signalsJob: Job? = null

    override fun onAttach(context: Context) {
        if (context is Activity) {
            val component = (context.applicationContext as BravoToDogComponentProvider)
                .provideDogComponent("dogs")
            factory = component.dogDetailViewModel
            analytics = component.appComponent.analyticsProvider.get()
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics.setCurrentScreen(requireActivity(), ContentRouteFragment::class)
        lifecycleScope.launch(Dispatchers.exceptionHandler) {
            // A dog id wins: it goes into the view model's dogId and refresh() loads it; otherwise
            // a content id is required, and the !! throws if neither was supplied.
            if (dogId != null) {
                dogId?.let {
                    getViewModel(this@ContentRouteFragment).apply {
                        dogId = it
                        refresh()
                    }
                }
            } else {
                getViewModel(this@ContentRouteFragment).init(
                    ownershipId = contentId!!,
                    loginCode = acceptToken
                )
            }
        }
        // The options menu is offered only when a content id was passed.
        setHasOptionsMenu(contentId != null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val tabViewModel = getViewModel(this)
        val binding = TabsScreenBinding.inflate(
            inflater, container, false
        ).apply {
            // Using the view's lifecycle stops LiveData updates to this binding once the view is
            // destroyed, even while the fragment stays on the back stack.
            setLifecycleOwner(viewLifecycleOwner)
            setViewLifecycleOwner(viewLifecycleOwner)
            setTabViewModel(tabViewModel)
        }
        setupToolbar(binding.toolbar)
        setHomeEnabled(true)
        // don't show title
        setTitle("")

        getViewModel(this).dogLiveData.observe(
            viewLifecycleOwner,
            DogObserver(this, binding)
        )

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Each true emitted on DogDetailChannels.signals makes RefreshRequestCollector refresh the
        // view model, but only while the fragment is started.
        signalsJob = lifecycleScope.launch(Dispatchers.exceptionHandler) {
            DogDetailChannels.signals.collect(RefreshRequestCollector(this@ContentRouteFragment))
        }
    }

    override fun onStop() {
        // Cancelling and clearing the job keeps each onStart to a single live collector rather
        // than stacking them.
        signalsJob?.cancel()
        signalsJob = null
        super.onStop()
    }

    /**
     * Serves the given fragment instances by position; the page count is the list size.
     */
    class DetailPagerAdapter(
        private val pages: List<Fragment>,
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {

        override fun getItemCount(): Int = pages.size

        override fun createFragment(position: Int): Fragment {
            return pages[position]
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch(Dispatchers.exceptionHandler, block = DogDetailObserveCoroutine(this))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_details, menu)
        menu.forEach {
            it.icon?.setTint(ContextCompat.getColor(requireContext(), R.color.white))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == R.id.share -> {
                lifecycleScope.launch(Dispatchers.exceptionHandler) {
                    getViewModel(this@ContentRouteFragment).onShareClicked()
                }
                return true
            }
            item.itemId == R.id.add -> {
                // The add action needs a loaded dog; before dogLiveData has a value the click is
                // still consumed but does nothing. The dog's dogName is sent under the "dog_id"
                // key.
                val dog = getViewModel(this).dogLiveData.value
                if (dog != null) {
                    navigationChannel.navigateToFragmentWithDefaults(
                        ResourceIds::class,
                        bundleOf(
                            "dog_id" to dog.dogName
                        )
                    )
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * The view model is stored in this fragment's own ViewModelStore and built through
     * DetailViewModelFactory from the injected provider; reading value creates or fetches it at
     * once, so this needs factory already set by onAttach.
     */
    override fun createViewModel(): BaseViewModel {
        return createViewModelLazy(
            viewModelClass = DogDetailViewModel::class,
            storeProducer = DetailStoreProvider(DetailOwnerSupplier(this)),
            factoryProducer = DetailFactoryProvider(this)
        ).value
    }
}
