/*
 * Shows the devices of one dog passed in its arguments under "DOG". onAttach takes the view-model
 * provider from the application's dog component, and createViewModel builds a fragment-scoped
 * DogDeviceViewModel from it through the Devices producer classes. onCreateView hands the dog to
 * that view model and refreshes it, and onViewCreated observes its devices LiveData for the view's
 * lifetime.
 */
package app.dogs.detail

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.api.model.Dog
import app.avatar.Dispatchers
import app.dispatch.ObserverDispatcher
import app.ui.binding.BaseGuidelineBinding
import com.beltarex.bravoto.dogs.di.BravoToDogComponentProvider
import javax.inject.Provider
import kotlinx.coroutines.launch
import ui.base.BaseViewModel
import ui.base.ViewModelFragment

class DogDetailDevicesFragment : ViewModelFragment() {

    companion object {
        const val INITIAL_VALUE = 0

        /**
         * Throws ClassCastException if the base viewModel is not a DogDeviceViewModel.
         */
        fun getViewModel(fragment: DogDetailDevicesFragment): DogDeviceViewModel {
            return fragment.viewModel as DogDeviceViewModel
        }
    }

    /**
     * requireArguments throws when no arguments were set; a missing "DOG" entry yields null, while
     * a value of another type fails the cast.
     */
    private val dogArgument by lazy {
        requireArguments().get("DOG") as Dog?
    }

    /**
     * Filled only in onAttach and only for an Activity context; createViewModel depends on it
     * being set.
     */
    lateinit var factory: Provider<DogDeviceViewModel>

    override fun onAttach(context: Context) {
        if (context is Activity) {
            factory = (context.applicationContext as BravoToDogComponentProvider)
                .provideDogComponent("dogs").dogDevicesViewModel
        }
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val binding = BaseGuidelineBinding.inflate(
            inflater, container, false
        ).apply {
            val deviceViewModel = getViewModel(this@DogDetailDevicesFragment)
            deviceViewModel.dog = dogArgument
            // Runs on every view creation, so returning from the back stack reloads the devices
            // for the same dog.
            deviceViewModel.refresh()
            setLifecycleOwner(viewLifecycleOwner)
            bindLifecycleOwner(viewLifecycleOwner)
            setFormViewModel(deviceViewModel)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch(Dispatchers.exceptionHandler) {
            // The observer is removed with the view lifecycle, so a recreated view registers a
            // fresh ObserverDispatcher instead of adding a duplicate.
            getViewModel(this@DogDetailDevicesFragment).devices.observe(
                viewLifecycleOwner,
                ObserverDispatcher(this@DogDetailDevicesFragment)
            )
        }
    }

    override fun createViewModel(): BaseViewModel {
        return createViewModelLazy(
            viewModelClass = DogDeviceViewModel::class,
            storeProducer = DevicesStoreProvider(DevicesOwnerSupplier(this)),
            factoryProducer = DevicesFactoryProvider(this)
        ).value
    }
}
