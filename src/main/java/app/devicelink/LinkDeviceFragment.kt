/*
 * Shows the add-device form for linking a scanned device to a dog. Arguments built by
 * createArguments are read lazily and copied into a DeviceLinkViewModel when the view is created.
 * The view model comes from an injected Provider, set in onAttach, through the
 * ViewModelFactoryProvider and ViewModelStoreProvider wrappers, so onAttach must run before
 * createViewModel.
 */
package app.devicelink

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import app.ui.binding.TextInputFormBinding
import androidx.core.os.bundleOf
import com.beltarex.bravoto.dogs.di.BravoToDogComponentProvider
import app.util.navigateToStart
import com.beltarex.bravoto.R
import javax.inject.Provider
import ui.base.BaseViewModel
import ui.base.ViewModelFragment

/**
 * Fragment for item/device linking with a dog.
 */
class LinkDeviceFragment : ViewModelFragment() {
    // Both arguments are required; a missing one fails with its key as message
    private val scannedUri: Uri by lazy {
        requireNotNull(arguments?.get(ARG_SCANNED_URI) as? Uri) { ARG_SCANNED_URI }
    }
    private val dogId: String by lazy {
        requireNotNull(arguments?.get(ARG_DEVICE_ID) as? String) { ARG_DEVICE_ID }
    }

    companion object {
        /**
         * createArguments and the lazy readers must use the same key strings, or reading fails.
         */
        private const val ARG_DEVICE_ID = "dog_id"
        private const val ARG_SCANNED_URI = "scanned_uri"

        /**
         * Build the fragment's arguments here; the readers use as? casts, so a value of another
         * type reads as null and fails requireNotNull.
         */
        @JvmStatic
        fun createArguments(dogId: String, scannedUri: Uri) = bundleOf(
            ARG_DEVICE_ID to dogId,
            ARG_SCANNED_URI to scannedUri
        )
    }

    /**
     * Set in onAttach only when the context is an Activity; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var factory: Provider<DeviceLinkViewModel>

    override fun createViewModel(): BaseViewModel {
        val fragmentProvider = FragmentProvider(this)
        val factoryProvider = ViewModelFactoryProvider(this)
        // The store comes from this fragment, so the view model lives as long as this fragment's
        // ViewModelStore; value forces creation at once.
        return createViewModelLazy(
            viewModelClass = DeviceLinkViewModel::class,
            storeProducer = ViewModelStoreProvider(fragmentProvider),
            factoryProducer = factoryProvider
        ).value
    }

    override fun onAttach(context: Context) {
        if (context is Activity) {
            // Requires the application to implement BravoToDogComponentProvider, or attaching fails
            // with ClassCastException.
            factory = (context.applicationContext as BravoToDogComponentProvider).provideDogComponent("dogs").deviceLinkViewModelProvider
        }
        super.onAttach(context)
    }

    private lateinit var binding: TextInputFormBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_link_device,
            container,
            false
        )

        setToolbar(binding.actionBar.toolbar)
        setHomeEnabled(false)
        setTitleRes(R.string.title_add_device)
        setHasOptionsMenu(true)

        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_add, menu)
    }

    /**
     * Exit returns to the start screen and consumes the event; other items go to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when {
        item.itemId == R.id.exit -> {
            navigationChannel.navigateToStart()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets LiveData-bound views follow the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        val vm = viewModel as DeviceLinkViewModel
        binding.setViewModel(vm)
        // The lazy arguments are first read here, so missing arguments fail when the view is
        // created.
        vm.dogId = dogId
        vm.scannedUri = scannedUri
    }
}
