/*
 * Shows the password-change screen and binds it to a ModifyPwdViewModel. onAttach takes the view
 * model provider and analytics tracker from the application's profile component, onCreate reports
 * the screen, and onCreateView inflates AbstractPasswordBinding and sets up the toolbar. The view
 * model lives in this fragment's own store and is built through ModifyPwdFactoryProvider, whose
 * factory reads the factory field, so onAttach must run before any view model is created.
 */
package app.util2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import app.binding3.AbstractPasswordBinding
import app.analytics.AnalyticsTracker
import app.profile.di.ProfileComponentProvider
import com.beltarex.bravoto.R
import javax.inject.Provider
import ui.base.BaseViewModel
import ui.base.ViewModelFragment

class ModifyPwdFragment : ViewModelFragment() {

    override fun createViewModel(): BaseViewModel {
        val ownerProducer = FragmentProvider2(this)
        val factoryProducer = ModifyPwdFactoryProvider(this)

        // Reading vm runs the lazy: ViewModelProvider returns the ModifyPwdViewModel already in
        // this fragment's store, or builds one through the factory, so repeated calls yield the
        // same view model while the store holds it.
        val vm by createViewModelLazy(ModifyPwdViewModel::class, ViewModelStoreProvider2(ownerProducer), factoryProducer = factoryProducer)
        return vm

    }

    /**
     * Set in onAttach; reading it earlier, for example from ModifyPwdViewModelFactory, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var factory: javax.inject.Provider<ModifyPwdViewModel>

    lateinit var bravotoAnalytics: AnalyticsTracker

    override fun onAttach(context: Context) {
        // From the application, as the other profile screens do: the auth activity has no profile tab.
        val component = (context.applicationContext as ProfileComponentProvider).profileComponent()
        factory = component.factory
        bravotoAnalytics = component.appComponent.analyticsProvider.get()
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Depends on onAttach having set bravotoAnalytics.
        bravotoAnalytics.setCurrentScreen(requireActivity(), ModifyPwdFragment::class)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding = AbstractPasswordBinding.inflate(
            inflater,
            container,
            false
        )

        binding.lifecycleOwner = this
        // The cast throws ClassCastException if requestViewModel returns anything other than a
        // ModifyPwdViewModel.
        binding.setViewModel(requestViewModel() as ModifyPwdViewModel)
        val toolbar = binding.toolbar
        setToolbar(toolbar)
        setHomeEnabled(true);
        setTitleRes(R.string.profile_modify_pwd_title)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
