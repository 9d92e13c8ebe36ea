/*
 * Shows an action panel bound to a DeviceViewModel. The injected provider must be set before
 * createViewModel runs, because the lazy is read at once and its factory calls that lateinit
 * provider. The view model lives in this fragment's own store, so it lasts as long as the
 * fragment.
 */
package app.devices

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import ui.base.BaseViewModel
import ui.base.ViewModelFragment
import app.ui.binding.ActionPanelBinding
import com.beltarex.bravoto.dogs.di.BravoToDogComponentProvider
import javax.inject.Inject
import javax.inject.Provider

class DeviceAddedFragment : ViewModelFragment() {
    @Inject
    lateinit var factory: Provider<DeviceViewModel>
    private lateinit var binding: ActionPanelBinding
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun createViewModel(): BaseViewModel {
        return createViewModelLazy(
            DeviceViewModel::class,
            DeviceViewModelStoreProvider(FragmentProvider(this)),
            factoryProducer = DeviceViewModelFactoryProvider(this)
        ).value
    }

    override fun onAttach(context: Context) {
        // Injection happens only when the context is an Activity. With any other context, factory
        // stays unset and later view model creation throws.
        if (context is Activity) {
            (context.applicationContext as BravoToDogComponentProvider).provideDogComponent("dogs").inject(this)
        }
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActionPanelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding to viewLifecycleOwner stops LiveData observation when the view is destroyed,
        // even though the fragment stays.
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setItem(viewModel as DeviceViewModel)
    }
}
