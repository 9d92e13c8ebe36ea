/*
 * Shows the user's profile details and keeps them current. onAttach takes the view model provider
 * and analytics tracker from the application's profile component, onCreate reports the screen, and
 * onCreateView binds the view model to AbstractDetailBinding and its included toolbar. The view
 * model lives in this fragment's own store, and onViewCreated refreshes it whenever
 * SaveChannelHolder signals a saved edit.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding3.AbstractDetailBinding
import app.analytics.AnalyticsTracker
import app.profile.di.ProfileComponentProvider
import com.beltarex.bravoto.R
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.base.BaseViewModel
import ui.base.ViewModelFragment

class ProfileUserInfoFragment : ViewModelFragment() {

    lateinit var viewModelProvider: Provider<ProfileUserInfoViewModel>

    lateinit var bravotoAnalytics: AnalyticsTracker

    override fun createViewModel(): BaseViewModel {
        // The owner is this fragment, so the view model is scoped to the fragment and cleared with
        // its store, not shared with the activity.
        val ownerProducer = { this }
        // The view model is taken from the injected provider and kept in this fragment's store
        val factoryProducer = {
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    viewModelProvider.get() as T
            }
        }

        // Reading vm creates the view model through viewModelProvider on first use, so onAttach
        // must have assigned that field; later calls get the stored instance.
        val vm by createViewModelLazy(ProfileUserInfoViewModel::class, { ownerProducer().viewModelStore }, factoryProducer = factoryProducer)
        return vm
    }

    override fun onAttach(context: Context) {
        // For any other context type both fields stay unassigned, and onCreate then fails on
        // bravotoAnalytics.
        if (context is Activity) {
            // The application must implement ProfileComponentProvider, or this cast throws
            // ClassCastException.
            val component = (context.applicationContext as ProfileComponentProvider).profileComponent()
            viewModelProvider = component.viewModelProvider
            bravotoAnalytics = component.appComponent.analyticsProvider.get()
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Relies on onAttach having assigned bravotoAnalytics.
        bravotoAnalytics.setCurrentScreen(requireActivity(), ProfileUserInfoFragment::class)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding =
            AbstractDetailBinding.inflate(
                inflater,
                container,
                false
            )

        binding.lifecycleOwner = this

        // Throws ClassCastException if requestViewModel yields another type.
        binding.setViewModel(requestViewModel() as ProfileUserInfoViewModel)

        val toolbar = binding.includedBinding.toolbar
        setToolbar(toolbar)
        setTitleRes(R.string.profile_edit_user_title)
        setHomeEnabled(true);

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because saveChannel replays its last value, a collector started after a save receives
        // that true at once and refreshes immediately; the value itself is ignored. The collection
        // never ends on its own and stops only when lifecycleScope is cancelled with the fragment.
        lifecycleScope.launch(Dispatchers.Main) {
            // Reload the user data whenever an edit has been saved
            SaveChannelHolder.saveChannel.collect {
                (requestViewModel() as ProfileUserInfoViewModel).refresh()
            }
        }
    }

}
