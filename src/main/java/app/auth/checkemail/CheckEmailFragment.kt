/*
 * Hosts the check-email screen. On attach it takes the view model provider and analytics tracker
 * from the host activity's component. It then builds its view model through the store and factory
 * helpers in this package. onCreate copies the "email" and "context" arguments into that view
 * model, and onCreateView binds the view model to the inflated layout. This order matters, because
 * the factory reads the provider injected on attach.
 */
package app.auth.checkemail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import app.binding.FragmentMechaCheckEmailBinding
import app.analytics.AnalyticsTracker
import com.beltarex.bravoto.auth.BravoToAuthActivity
import javax.inject.Provider
import ui.base.BaseViewModel
import ui.base.ViewModelFragment

/**
 * Screen that asks the user to check their e-mail. It offers a button to resend the e-mail
 * and a button that clears the current session and goes back to the login page.
 */
class CheckEmailFragment : ViewModelFragment() {

    lateinit var factory: Provider<CheckEmailViewModel>
    lateinit var bravotoAnalytics: AnalyticsTracker

    /**
     * The view model is kept in this fragment's own store. ViewModelFactory ignores the requested
     * class and takes the instance from factory, so factory must be assigned before this runs.
     */
    override fun createViewModel(): BaseViewModel =
        createViewModelLazy(
            CheckEmailViewModel::class,
            storeProducer = ViewModelStoreProvider(ownerProvider = FragmentProvider(this)),
            factoryProducer = ViewModelFactoryProvider(owner = this)
        ).value

    override fun onAttach(context: Context) {
        // This cast throws ClassCastException unless the host activity is BravoToAuthActivity.
        // Both fields are assigned before super.onAttach, so they are ready by onCreate.
        val component = (activity as BravoToAuthActivity).component
        factory = component.checkEmailViewModelProvider
        bravotoAnalytics = component.appComponent.analyticsProvider.get()
        super.onAttach(context)
    }

    /**
     * Throws IllegalArgumentException with message "email" when the argument is missing or isn't a
     * String; contextArg fails the same way with "context".
     */
    private val emailArg: String by lazy {
        requireNotNull(arguments?.get("email") as? String) { "email" }
    }
    private val contextArg: String by lazy {
        requireNotNull(arguments?.get("context") as? String) { "context" }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bravotoAnalytics.setCurrentScreen(requireActivity(), CheckEmailFragment::class)
        getViewModel<CheckEmailViewModel>().apply {
            email = emailArg
            // Only the exact string "recover" selects the password-recovery flow; any other value
            // gives false.
            recoverState.value = contextArg == "recover"
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMechaCheckEmailBinding.inflate(inflater, container, false)
        // Lets bound LiveData such as loadingState refresh the layout while this fragment is
        // active.
        binding.lifecycleOwner = this
        binding.viewModel = getViewModel<CheckEmailViewModel>()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
