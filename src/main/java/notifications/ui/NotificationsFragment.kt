/*
 * Shows the paginated notification history. onAttach pulls the view model provider and analytics
 * tracker from the application's notifications component, and onCreate and createViewModel then
 * rely on both. onCreateView hands the pendingIds argument to the view model before binding it to
 * the list layout. The settings menu item navigates to NotificationsSettingsFragment.
 */
package notifications.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import app.databinding.ListBaseBinding
import app.di.messaging.NotificationsComponentProvider
import app.pagination.BasePaginatedFragment
import app.analytics.AnalyticsTracker
import app.util.navigateToFragmentWithDefaults
import com.beltarex.bravoto.R
import javax.inject.Provider
import ui.base.BaseViewModel

class NotificationsFragment : BasePaginatedFragment() {
    /**
     * Set in onAttach; HistoryViewModelFactory calls get() on it when the view model store has no
     * instance yet.
     */
    internal lateinit var viewModelFactoryProvider: Provider<NotificationsViewModel>

    internal lateinit var bravotoAnalytics: AnalyticsTracker

    // Ids of the notifications to mark as read, passed in the fragment arguments
    private val pendingIds: List<String> by lazy {
        // A missing bundle, a missing key or a value that is not a List makes the cast yield null,
        // so requireNotNull throws IllegalArgumentException with the message "pendingIds". Being
        // lazy, this happens on first read in onCreateView.
        val argument = arguments?.get("pendingIds")
        requireNotNull(argument as? List<String>) { "pendingIds" }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.notifications_menu, menu)
    }

    override fun onAttach(context: Context) {
        // Only an Activity context fills the two lateinit fields. The cast throws
        // ClassCastException if the application does not implement NotificationsComponentProvider.
        if (context is Activity) {
            val app = context.applicationContext as NotificationsComponentProvider
            app.notificationsComponent().also {
                this.viewModelFactoryProvider = it.notificationsViewModelProvider
                this.bravotoAnalytics = it.appComponent.analyticsProvider.get()
            }
        }
        super.onAttach(context)
    }

    /**
     * Returning true consumes the settings item; false leaves every other item to other handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.settings -> {
            navigationChannel.navigateToFragmentWithDefaults(NotificationsSettingsFragment::class)
            true
        }
        else -> {
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is not invoked and the settings item never
        // appears.
        setHasOptionsMenu(true)
        // Needs onAttach to have set bravotoAnalytics; otherwise this throws
        // UninitializedPropertyAccessException.
        bravotoAnalytics.setCurrentScreen(requireActivity(), NotificationsFragment::class)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view model's item mapper reads its lateinit pendingIds, so pendingIds is assigned
        // before the binding receives the view model and any page is mapped.
        val binding = ListBaseBinding.inflate(inflater, container, false)
        (viewModel as NotificationsViewModel).pendingIds = pendingIds
        binding.setLifecycleOwner(this)
        binding.setOwner(this)
        binding.setViewModel(viewModel as NotificationsViewModel)
        setupToolbar(binding.toolbarBinding.toolbar)
        setTitle(R.string.notifications_list_title)
        setBackButtonVisible(true)

        return binding.root
    }

    /**
     * The ViewModelStore keeps the instance across configuration changes, so the factory runs only
     * when the store holds none. A retained view model then gets pendingIds reassigned on each
     * onCreateView.
     */
    override fun createViewModel(): BaseViewModel =
        createViewModelLazy(NotificationsViewModel::class, { viewModelStore }) { HistoryViewModelFactory(this) }.value

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }
}
