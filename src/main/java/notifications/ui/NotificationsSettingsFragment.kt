/*
 * Shows the notification preference switches. onAttach takes the SettingsViewModel provider and
 * analytics from the application's notifications component, and onCreate reports the screen to
 * analytics. onCreateView binds the view model, which is created through SettingsViewModelFactory
 * on first access of viewModel. As in NotificationsFragment, onCreate needs onAttach to have
 * received an Activity context, or reading analytics throws UninitializedPropertyAccessException.
 */
package notifications.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import app.databinding.SettingsBaseBinding
import app.di.messaging.NotificationsComponentProvider
import app.analytics.AnalyticsTracker
import com.beltarex.bravoto.R
import javax.inject.Provider
import ui.base.BaseViewModel
import ui.base.ViewModelFragment

class NotificationsSettingsFragment : ViewModelFragment() {
    internal lateinit var viewModelFactoryProvider: Provider<SettingsViewModel>

    internal lateinit var analytics: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen is reported as NotificationsFragment::class, not this class.
        analytics.setCurrentScreen(
            requireActivity(),
            NotificationsFragment::class
        )
    }

    override fun onAttach(context: Context) {
        // Other context types leave both lateinit fields unset.
        if (context is Activity) {
            val app = context.applicationContext as NotificationsComponentProvider
            app.notificationsComponent().also {
                this.viewModelFactoryProvider = it.settingsViewModelProvider
                this.analytics = it.appComponent.analyticsProvider.get()
            }
        }
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SettingsBaseBinding.inflate(inflater, container, false)
        // The lifecycle owner lets the binding observe the view model's LiveData switches while
        // the view is alive.
        binding.setLifecycleOwner(this)
        binding.setViewModel(viewModel as SettingsViewModel)
        setupToolbar(binding.toolbarBinding.toolbar)
        setTitle(R.string.notifications_settings)
        setBackButtonVisible(true)

        return binding.root
    }

    /**
     * The factory runs only when viewModelStore holds no SettingsViewModel yet.
     */
    override fun createViewModel(): BaseViewModel =
        createViewModelLazy(SettingsViewModel::class, { viewModelStore }) { SettingsViewModelFactory(this) }.value

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }
}
