/*
 * Shows the sign-up credentials screen. onAttach takes the SignUpWithEmailViewModel provider and
 * the analytics tracker from the hosting BravoToAuthActivity's component. onCreate logs the
 * screen, and onCreateView binds the view model into an ImageScreenBinding. createViewModel scopes
 * the view model to this fragment's own ViewModelStore. ViewModelFactory reads factory, so
 * createViewModel must not run before onAttach assigns it.
 */
package app.auth.signup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import app.binding.ImageScreenBinding
import javax.inject.Provider
import app.analytics.AnalyticsTracker
import com.beltarex.bravoto.auth.BravoToAuthActivity
import ui.base.BaseViewModel
import ui.base.ViewModelFragment

class SignUpCredentialsFragment : ViewModelFragment() {

    override fun createViewModel(): BaseViewModel {
        val ownerProducer = FragmentProvider(this)
        val factoryProducer = ViewModelFactoryProvider(this)
        // .value resolves the lazy at once. A view model already in the store is reused, and only
        // otherwise does the factory build one.
        val vm = createViewModelLazy(SignUpWithEmailViewModel::class, ViewModelStoreProvider(ownerProducer), factoryProducer = factoryProducer).value
        return vm
    }

    private val viewCache = mutableMapOf<Int, View>()

    lateinit var factory: Provider<SignUpWithEmailViewModel>
    lateinit var bravotoAnalytics: AnalyticsTracker

    override fun onAttach(context: Context) {
        // The cast throws ClassCastException if another activity hosts this fragment.
        val settingsComponent = (activity as BravoToAuthActivity).component
        factory = settingsComponent.signUpViewModelProvider
        bravotoAnalytics = settingsComponent.appComponent.analyticsProvider.get()
        // Both fields are assigned before super.onAttach runs.
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // bravotoAnalytics is ready here because onAttach always runs before onCreate.
        bravotoAnalytics.setCurrentScreen(requireActivity(), SignUpCredentialsFragment::class)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ImageScreenBinding.inflate(inflater, container, false)

        binding.lifecycleOwner = this
        // A null viewModel passes through the nullable cast. A view model of another type throws
        // ClassCastException.
        binding.viewModel = viewModel as SignUpWithEmailViewModel?

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }
}
