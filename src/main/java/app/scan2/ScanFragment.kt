/*
 * Runs the add-device scan screen. While the fragment is started, a coroutine switches scanning on
 * and handles each non-null URI from the shared scan flows, and onStop switches scanning off.
 * onAttach takes a view-model provider from the application's reports component, which this
 * package's factory classes use, so it must run before createViewModel. Results reach the screen
 * through the scanResult observer set in onViewCreated.
 */
package app.scan2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.avatar.Dispatchers
import app.binding2.DogBannerBinding
import app.dispatch.ObserverDispatcher
import app.navigation2.BackPressed
import app.scan.DeviceScanned
import app.util.navigateToEnd
import app.util.send
import javax.inject.Provider
import com.beltarex.bravoto.R
import com.beltarex.bravoto.reports.di.BravoToReportProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import scandevice.ScanFlows
import ui.base.BaseViewModel
import ui.base.ViewModelFragment

class ScanFragment : ViewModelFragment() {

    /**
     * ViewModelFactory reads this when it builds the view model; because it is lateinit, reading
     * it before onAttach sets it throws.
     */
    lateinit var factory: Provider<DogBannerViewModel>

    private var scanJob: Job? = null

    override fun createViewModel(): BaseViewModel {
        val ownerProducer = FragmentProvider(this)
        val factoryProducer = ViewModelFactoryProvider(this)
        // Reading value creates the view model at once and keeps it in this fragment's own
        // ViewModelStore.
        return createViewModelLazy(
            DogBannerViewModel::class,
            ViewModelStoreProvider(ownerProducer),
            factoryProducer = factoryProducer
        ).value
    }

    override fun onAttach(context: Context) {
        // Any context that is not an Activity leaves factory unset.
        if (context is Activity) {
            val appComponent = context.applicationContext as BravoToReportProvider
            // The application gives every route a reports graph, so the component is never null.
            val reportsComponent = appComponent.createComponent("report")!!
            factory = reportsComponent.provider
        }
        super.onAttach(context)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_add, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: DogBannerBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_scan,
            container,
            false
        )
        binding.setBannerViewModel(getViewModel<DogBannerViewModel>())
        binding.lifecycleOwner = viewLifecycleOwner
        setTitle(R.string.title_add_device)
        // Without this call, onCreateOptionsMenu is not called and the exit item never shows.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Exit sends BackPressed and consumes the click; other items return false so other
        // handlers can take them.
        return when (item.itemId) {
            R.id.exit -> {
                getViewModel<DogBannerViewModel>().navigationChannel.send(BackPressed)
                true
            }
            else -> false
        }
    }

    override fun onStart() {
        super.onStart()
        // lifecycleScope is cancelled only on destroy, not on stop, so every onStart adds another
        // collector, and onStop cancels the last one.
        scanJob = lifecycleScope.launch(Dispatchers.exceptionHandler) {
            // Scanning is switched on before collecting starts; the collector's null check skips
            // the null emitted next.
            ScanFlows.scanEnabledFlow.emit(true)
            ScanFlows.scannedUriFlow.emit(null)
            // Handles every scanned URI until the scope is cancelled.
            ScanFlows.scannedUriFlow.collect {
                if (it != null) {
                    with(getViewModel<DogBannerViewModel>()) {
                        // A result is stored only when canScan equals true; both false and null
                        // navigate to the end.
                        if (canScan.value == true) {
                            scanResult.value = DeviceScanned(it)
                        } else {
                            navigationChannel.navigateToEnd()
                        }
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancelling first means no URI emitted after stop is handled.
        scanJob?.cancel()
        scanJob = null
        // emit suspends and onStop cannot, so a new coroutine does the emitting; lifecycleScope
        // keeps it alive until destroy.
        lifecycleScope.launch(Dispatchers.exceptionHandler) {
            ScanFlows.scanEnabledFlow.emit(false)
            ScanFlows.scannedUriFlow.emit(null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to viewLifecycleOwner, so observation ends when the view is
        // destroyed.
        getViewModel<DogBannerViewModel>().scanResult.observe(
            viewLifecycleOwner,
            ObserverDispatcher(this)
        )
    }
}
