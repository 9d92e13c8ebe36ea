/*
 * Hosts the device-scan screen and links the shared scan flows to ActionViewModel. onAttach
 * fetches the injected provider that createViewModel uses, so it must run first, and onCreateView
 * binds the view model and hands it the dog id. Between onStart and onStop, scanning is flagged on
 * and each non-null scanned URI goes to processScannedUri. onStop cancels that collection and
 * flags scanning off.
 */
package scandevice

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.avatar.Dispatchers
import app.dispatch.ObserverDispatcher
import app.navigation2.BackPressed
import com.beltarex.bravoto.R
import app.ui.binding.ContentHeaderBindingBase
import app.util.dispatch
import com.beltarex.bravoto.dogs.di.BravoToDogComponentProvider
import javax.inject.Provider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui.base.ViewModelFragment

class ResourceIds : ViewModelFragment() {
    /**
     * Set in onAttach only when the context is an Activity; createViewModel reads it, so asking
     * for the view model before then throws.
     */
    lateinit var factory: Provider<ActionViewModel>

    private var scanJob: Job? = null

    /**
     * Read once from the arguments; a missing or non-String value fails with the argument key as
     * the message.
     */
    private val dogIdLazy: String by lazy {
        val dogId = arguments?.get(ARG_DOG_ID) as? String
        requireNotNull(dogId) { ARG_DOG_ID }
    }

    companion object {
        private const val ARG_DOG_ID = "dog_id"
        const val scanIndex = 0

        fun createArguments(dogId: String) = bundleOf(
            ARG_DOG_ID to dogId
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_add, menu)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ContentHeaderBindingBase.inflate(inflater, container, false)
        binding.viewModel = getViewModel() as ActionViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        (getViewModel() as ActionViewModel).dogId = dogIdLazy
        val toolbar = binding.actionBar.toolbar
        setToolbar(toolbar)
        setTitle(R.string.title_add_device)
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only the exit item is handled, by dispatching BackPressed through the view model's channel;
     * other items return false so the framework handles them.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.exit -> {
            getViewModel().navigationChannel.dispatch(BackPressed)
            true
        }
        else -> {
            false
        }
    }

    override fun createViewModel(): ActionViewModel =
        viewModels<ActionViewModel> {
            // Every view model request is served by the injected provider
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.get() as T
            }
        }.value

    override fun onAttach(context: Context) {
        if (context is Activity) {
            // This cast throws if the application does not implement BravoToDogComponentProvider.
            val app = context.applicationContext as BravoToDogComponentProvider
            // Look up the dogs feature component before taking its provider
            factory = app.provideDogComponent("dogs").actionViewModelProvider
        }
        super.onAttach(context)
    }

    override fun onStart() {
        super.onStart()
        scanJob = lifecycleScope.launch(Dispatchers.exceptionHandler) {
            ScanFlows.scanEnabledFlow.emit(true)
            // The flow replays its last value, so emitting null clears any URI left from an
            // earlier session before collecting begins.
            ScanFlows.scannedUriFlow.emit(null)
            ScanFlows.scannedUriFlow.collect {
                if (it != null) {
                    (getViewModel() as ActionViewModel).processScannedUri(it)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        scanJob?.cancel()
        scanJob = null
        // A separate coroutine is needed because scanJob has just been cancelled; it turns
        // scanning off and clears the replayed URI for later collectors.
        lifecycleScope.launch(Dispatchers.exceptionHandler) {
            ScanFlows.scanEnabledFlow.emit(false)
            ScanFlows.scannedUriFlow.emit(null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (getViewModel() as ActionViewModel).events.observe(viewLifecycleOwner, ObserverDispatcher(this))
    }
}
