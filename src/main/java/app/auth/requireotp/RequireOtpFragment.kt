/*
 * Shows the password-recovery screen that asks for an OTP e-mail. onAttach takes the view model
 * provider and analytics tracker from the hosting BravoToAuthActivity's component before calling
 * super.onAttach. createViewModel gets a BravoToRequireOtpViewModel scoped to this fragment
 * through FragmentViewModelFactory, which reads that provider. onCreateView then binds the view
 * model into the layout and sets up the toolbar and title. Both lateinit fields must therefore be
 * set in onAttach before onCreate or any view model creation runs.
 */
package app.auth.requireotp

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.binding.TabScreenBinding
import javax.inject.Provider
import app.analytics.AnalyticsTracker
import com.beltarex.bravoto.R
import com.beltarex.bravoto.auth.BravoToAuthActivity
import ui.base.BaseViewModel
import ui.base.ViewModelFragment

class RequireOtpFragment : ViewModelFragment() {

    override fun createViewModel(): BaseViewModel {
        // The viewModels delegate is lazy, so returning viewModel reads it and creates the
        // instance in this fragment's store, or reuses the existing one.
        val viewModel: BravoToRequireOtpViewModel by viewModels(
            ownerProducer = { this },
            factoryProducer = { FragmentViewModelFactory(this) }
        )
        return viewModel
    }

    override fun onAttach(context: Context) {
        // Throws ClassCastException if the fragment is hosted by any other activity.
        val authActivity = activity as BravoToAuthActivity
        val component = authActivity.component
        factory = component.requireOtpViewModelProvider
        bravotoAnalytics = component.appComponent.analyticsProvider.get()
        super.onAttach(context)
    }


    lateinit var factory: Provider<BravoToRequireOtpViewModel>
    lateinit var bravotoAnalytics: AnalyticsTracker
    private val viewsById = mutableMapOf<Int, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Depends on bravotoAnalytics having been set in onAttach.
        bravotoAnalytics.setCurrentScreen(requireActivity(), this::class)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: TabScreenBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_mecha_require_otp,
            container,
            false
        )
        // Lets LiveData changes in the view model refresh the bound views for as long as this
        // fragment is alive.
        binding.lifecycleOwner = this
        // The cast matches the type createViewModel returns.
        binding.viewModel = getViewModel() as BravoToRequireOtpViewModel
        setToolbar(binding.toolbar)
        setHomeEnabled(true)
        setTitleRes(R.string.auth_pwd_recover_title)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewsById.clear()
    }
}
