/*
 * Logs the user in once with an OTP token passed in the arguments, then leaves for the auth
 * screen. Dependencies are injected in onAttach before later lifecycle steps read them.
 * createViewModel builds the view model through ViewModelStoreProvider, FragmentProvider and
 * ViewModelFactoryProvider, which end up handing out the injected instance. On a fresh start,
 * onCreateView binds the layout and launches the login in the view model's scope. That login
 * toggles loading, pops two back-stack entries and opens BravoToAuthActivity with the target page,
 * and any failure goes to the view model's exceptionHandler instead.
 */
package app.otp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.viewModelScope
import app.binding.FragmentMechaAutoLoginOtpBinding
import app.navigation2.PopBackStack
import app.analytics.AnalyticsTracker
import app.util.navigateToClass
import app.util.send
import com.beltarex.bravoto.auth.BravoToAuthActivity
import com.beltarex.bravoto.auth.BravoToAuthPage
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.base.BaseViewModel
import ui.base.ViewModelFragment

class BravoToAutoLogInOtpFragment : ViewModelFragment() {

    @Inject
    lateinit var viewModelFactory: Provider<BravoToAutoLogInOtpViewModel>

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Required: the first read throws IllegalArgumentException with message "otpToken" if the
     * argument is absent or not a String.
     */
    private val otpTokenArg by lazy { requireNotNull(arguments?.get("otpToken") as? String) { "otpToken" } }
    /**
     * Null when absent or of another type; the login then falls back to BravoToAuthPage.LOGIN.
     */
    private val redirectArg by lazy { arguments?.get("redirect") as? BravoToAuthPage }

    /**
     * Guards against a second launch when onCreateView runs again on the same instance after
     * onDestroyView, where savedInstanceState is also null.
     */
    private var loginLaunched = false

    /**
     * Resolves the lazy at once, and its factory reads the lateinit viewModelFactory, so injection
     * must already have happened.
     */
    override fun createViewModel(): BaseViewModel {
        val viewModelFactoryProvider = ViewModelFactoryProvider(this)
        val viewModelStoreOwnerProducer = FragmentProvider(this)
        return createViewModelLazy(
            BravoToAutoLogInOtpViewModel::class,
            storeProducer = ViewModelStoreProvider(viewModelStoreOwnerProducer),
            factoryProducer = viewModelFactoryProvider
        ).value
    }

    /**
     * Injection runs before super.onAttach, so later lifecycle steps see the fields set; the
     * activity must be BravoToAuthActivity.
     */
    override fun onAttach(context: android.content.Context) {
        val component = (activity as BravoToAuthActivity).component
        component.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the analytics field set by injection in onAttach.
        analytics.setCurrentScreen(requireActivity(), this::class)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentMechaAutoLoginOtpBinding = FragmentMechaAutoLoginOtpBinding.inflate(
            inflater,
            container,
            false
        )
        binding.lifecycleOwner = this
        // The cast holds because createViewModel builds a BravoToAutoLogInOtpViewModel.
        binding.viewModel = viewModel as BravoToAutoLogInOtpViewModel
        (viewModel as BravoToAutoLogInOtpViewModel).let { vm ->
            val token = otpTokenArg
            val redirect = redirectArg
            // Launched once per fragment in the view model's scope; a failure goes to
            // exceptionHandler and skips the navigation below.
            if (!loginLaunched && savedInstanceState == null) {
                loginLaunched = true
                vm.viewModelScope.launch(vm.exceptionHandler) {
                    vm.loading.value = true
                    // Only the login call leaves for the IO dispatcher; the loading updates around
                    // it run on the scope's own dispatcher.
                    withContext(Dispatchers.IO) {
                        vm.logInUseCase.logIn(token)
                    }
                    vm.loading.value = false
                    val redirectTo = redirect ?: BravoToAuthPage.LOGIN
                    val bundle: Bundle = bundleOf(
                        "auth_page" to redirectTo
                    )
                    val nav = vm.navigationChannel
                    // Events go out in this order: two back-stack pops, then the move to
                    // BravoToAuthActivity carrying the chosen page under auth_page.
                    nav.send(PopBackStack)
                    nav.send(PopBackStack)
                    nav.navigateToClass(BravoToAuthActivity::class, bundle)
                }
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
