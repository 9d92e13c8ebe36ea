/*
 * Hosts the login screen. onAttach pulls the view-model provider and the analytics tracker from
 * the host activity's component, onCreate reports the screen to analytics, and onCreateView
 * inflates the binding and hands it the view model. createViewModel resolves BravoToLoginViewModel
 * from this fragment's own ViewModelStore, through a factory that takes the instance from the
 * injected provider. Both lateinit fields must be set in onAttach before onCreate or
 * createViewModel read them.
 */
package bravoto.login.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import com.beltarex.bravoto.R
import com.beltarex.bravoto.auth.BravoToAuthActivity
import app.binding.FragmentMechaLoginBinding
import app.analytics.AnalyticsTracker
import javax.inject.Provider
import ui.base.BaseViewModel
import ui.base.ViewModelFragment

class MechaLoginFragment: ViewModelFragment() {

    lateinit var factory: Provider<BravoToLoginViewModel>

    lateinit var bravotoAnalytics: AnalyticsTracker

    val viewCache = mutableMapOf<Int, View>()

    /**
     * Reading value at once resolves the Lazy, so a model already held in this fragment's store is
     * returned instead of a new one.
     */
    override fun createViewModel(): BaseViewModel {
        val fragment =  FragmentProvider(this)
        val factoryProvider = ViewModelFactoryProvider(this)
        return createViewModelLazy(BravoToLoginViewModel::class, ViewModelStoreProvider(fragment), factoryProducer = factoryProvider)
            .value
    }

    override fun onAttach(context: Context) {
        // Throws ClassCastException if the host is not a BravoToAuthActivity.
        val settingsComponent = (activity as BravoToAuthActivity).component

        settingsComponent.let {
            factory = it.loginViewModelProvider
            bravotoAnalytics = it.appComponent.analyticsProvider.get();
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bravotoAnalytics.setCurrentScreen(requireActivity(), MechaLoginFragment::class)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding = FragmentMechaLoginBinding.inflate(inflater, container, false)
        // Making the fragment the lifecycle owner lets the layout observe the view model's
        // LiveData fields.
        binding.lifecycleOwner = this
        // The cast holds because createViewModel asks for BravoToLoginViewModel.
        binding.viewModel = getViewModel() as BravoToLoginViewModel

        setTitleRes(R.string.auth_login_title)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the cached views when the view hierarchy is destroyed, so views from the old
        // layout are not kept.
        viewCache.clear()
    }
}
