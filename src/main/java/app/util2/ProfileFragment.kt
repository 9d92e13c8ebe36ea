/*
 * Shows the profile screen on top of a SettingsViewModel. onAttach gets a component from the
 * application and injects the fields, so that must run before onCreate, which uses the analytics
 * tracker. onCreateView binds the layout to the view model, and every onResume reloads it through
 * refresh. The component sits in a companion field, so every instance shares it until the next
 * onDetach sets it to null.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.avatar.Dispatchers
import app.analytics.AnalyticsTracker
import app.binding3.SettingsBindingBase
import app.di.AppComponent
import app.profile.di.ProfileComponentProvider
import com.beltarex.bravoto.R
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import ui.base.ViewModelFragment

class ProfileFragment : ViewModelFragment() {
  companion object {

    /**
     * Shared by all instances; the latest onAttach overwrites it and any onDetach clears it.
     */
    internal var profileComponent: AppComponent.ContentFeatureComponent? = null
  }

  @Inject
  lateinit var viewModelProvider: Provider<SettingsViewModel>

  @Inject
  lateinit var bravotoAnalytics: AnalyticsTracker


  override fun createViewModel(): SettingsViewModel {
    // The lazy is read at once, and the view model is kept in the store of the owner that
    // ParentFragmentProvider(this) gives. Any screen using that same store gets the same
    // SettingsViewModel instance.
    return createViewModelLazy(
      SettingsViewModel::class,
      ViewModelStoreProducer(ParentFragmentProvider(this)),
      factoryProducer = SharedViewModelFactoryProvider(this)
    ).value
  }

  override fun onAttach(context: Context) {
    // For any context that is not an Activity, nothing is injected, and the later read of
    // bravotoAnalytics throws UninitializedPropertyAccessException.
    if (context is Activity) {
      // Throws ClassCastException if the application does not implement ProfileComponentProvider.
      profileComponent = (context.applicationContext as ProfileComponentProvider).profileComponent()
      profileComponent?.inject(this)
    }
    super.onAttach(context)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    bravotoAnalytics.setCurrentScreen(requireActivity(), ProfileFragment::class)
  }

    override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
    ): View {
      val binding = SettingsBindingBase.inflate(inflater, container, false)
    binding.lifecycleOwner = this
    binding.setViewModel(getViewModel<SettingsViewModel>())
    setupToolbar(binding.includedToolbar.toolbar)
    setTitle(R.string.profile_title)
    return binding.root
  }

    override fun onDestroyView() {
      super.onDestroyView()
    }

  override fun onDetach() {
    profileComponent = null
    super.onDetach()
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so returning to the screen picks up a log-in or log-out made
    // elsewhere.
    lifecycleScope.launch(Dispatchers.exceptionHandler) {
      getViewModel<SettingsViewModel>().refresh()
    }
  }
}
