/*
 * Hosts a bottom navigation bar and swaps one child fragment into R.id.child_container for the
 * selected tab, starting on HomeFragment. MainViewModel comes from an injected Provider, so
 * onAttach must inject before the view model is first requested. Once the view exists, badge
 * events from the view model start SelectedFragmentCollector or ClearSelectionCoroutine. Each true
 * login state asks the view model to open the notifications history, and collectJob holds that
 * collection until onDestroyView cancels it.
 */
package app.main

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding2.BottomNavBaseBinding
import app.coroutines.appExceptionHandler
import app.dogs.viewmodel.HomeFragment
import app.dogs.viewmodel.LoginState
import app.scan2.ScanFragment
import app.util2.ProfileFragment
import com.beltarex.bravoto.R
import com.beltarex.bravoto.dogs.ListItemViewLayout
import com.beltarex.bravoto.presentation.BravoToApp
import com.google.android.material.bottomnavigation.BottomNavigationView
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import reports.presentation.ErrorHandler
import ui.base.ViewModelFragment

class MainFragment : ViewModelFragment(), BottomNavigationView.OnNavigationItemSelectedListener,
    BottomNavigationView.OnNavigationItemReselectedListener {

    @Inject
    lateinit var viewModelProvider: Provider<MainViewModel>
    lateinit var binding: BottomNavBaseBinding
    lateinit var collectJob: Job

    // The view model instance comes from the injected provider.
    override fun createViewModel(): MainViewModel {
        // The factory ignores modelClass and casts whatever the provider returns; the viewModels
        // delegate keeps the instance in this fragment's ViewModelStore, so the provider is asked
        // only when no stored instance exists.
        val mainViewModel: MainViewModel by viewModels {
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    viewModelProvider.get() as T
            }
        }
        return mainViewModel
    }

    override fun onAttach(context: Context) {
        // Injection happens only for an Activity context and runs before the superclass call, so
        // viewModelProvider is set for every later lifecycle step.
        if (context is Activity) {
            (context.applicationContext as BravoToApp).component.injectNavigator(this)
        }
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomNavBaseBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this@MainFragment

        binding.bottomNav.setOnNavigationItemSelectedListener(this)
        binding.bottomNav.setOnNavigationItemReselectedListener(this)

        // After recreation the FragmentManager has already restored the previous child, so the
        // home fragment and home tab are set only on a first start.
        if (childFragmentManager.findFragmentById(R.id.child_container) == null) {
            showChildFragment(HomeFragment())
            binding.bottomNav.selectedItemId = R.id.action_home
        }

        return binding.root
    }

    override fun onDestroyView() {
        collectJob.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch(appExceptionHandler) {
            // Observing with viewLifecycleOwner detaches the observer when the view is destroyed,
            // so it ends with the view without being cancelled in onDestroyView.
            getViewModel<MainViewModel>().events.observe(viewLifecycleOwner) { event ->
                // A positive unread count goes to the badge; zero clears it.
                if (event is ProfileNotificationsBadgeEvent) {
                    if (event.unreadCount > 0) {
                        lifecycleScope.launch { SelectedFragmentCollector(event).collect() }
                    } else {
                        lifecycleScope.launch { ClearSelectionCoroutine().run() }
                    }
                }
            }
        }
        // The job is kept so onDestroyView can stop the login collection; lifecycleScope outlives
        // the view, so a later true value would otherwise still trigger navigation.
        collectJob = lifecycleScope.launch(appExceptionHandler) {
            LoginState.isLoggedIn.collect { isLoggedIn ->
                if (isLoggedIn) {
                    getViewModel<MainViewModel>().showNotificationsHistory()
                }
            }
        }
    }

    private fun showChildFragment(fragment: Fragment) {
        // Replace drops the current child without a back stack entry, and commit applies it
        // asynchronously, so each tab switch starts a fresh fragment with no saved state.
        childFragmentManager.beginTransaction()
            .replace(R.id.child_container, fragment)
            .commit()
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_home -> showChildFragment(HomeFragment())
            R.id.action_lost -> showChildFragment(ScanFragment())
            R.id.action_map -> {
                showChildFragment(
                    ErrorHandler().apply {
                        arguments = bundleOf(
                            "route" to "reports",
                            "search_enabled" to false,
                            "filters_enabled" to true,
                            "list_item_layout" to ListItemViewLayout.CARD
                        )
                    }
                )
            }
            R.id.action_profile -> showChildFragment(ProfileFragment())
            else -> return false
        }
        // Returning true marks the item as selected; unknown ids return false and the bar keeps
        // its previous selection.
        return true
    }

    // Reselecting the current tab does nothing.
    override fun onNavigationItemReselected(item: MenuItem) {}
}
