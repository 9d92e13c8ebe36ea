/*
 * Edits one field of a User held in a ProfileViewModel that comes from the application's profile
 * component. onAttach fetches the view-model provider and analytics before anything else runs, and
 * onCreate seeds the view model from the arguments built by createArguments. onCreateView binds
 * the form and, for the location field only, wires two system flows. Those flows return through
 * launchers registered at construction, whose callbacks are ActivityResultListener with kinds 0
 * and 1. onLocationPermissionGranted writes the last known coordinates into the same view model.
 */
package app.util2

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.binding3.ProfileBindingBase
import app.profile.di.ProfileComponentProvider
import app.profile.model.ProfileField
import app.user.model.User
import com.google.android.gms.location.LocationServices
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import javax.inject.Provider
import ui.base.BaseViewModel
import ui.base.ViewModelFragment

/**
 * Edit form of one user field (args "user", "field"), opened from the user info rows; saving
 * sends PATCH me through SaveProfileAction. The location field picks an address with Places
 * autocomplete, and its button fills the coordinates from the current location.
 */
class EditUserFragment : ViewModelFragment() {

    lateinit var viewModelProvider: Provider<ProfileViewModel>

    lateinit var bravotoAnalytics: AnalyticsTracker

    lateinit var binding: ProfileBindingBase

    /**
     * Registered while the fragment is constructed, because the Activity Result API requires
     * registration before the fragment is created; launching can happen later.
     */
    @Suppress("UNCHECKED_CAST")
    private val permissionLauncher =
        registerForActivityResult(RequestPermission(), ActivityResultListener(this, 0) as ActivityResultCallback<Boolean>)

    @Suppress("UNCHECKED_CAST")
    private val placesLauncher =
        registerForActivityResult(StartActivityForResult(), ActivityResultListener(this, 1) as ActivityResultCallback<androidx.activity.result.ActivityResult>)

    override fun createViewModel(): BaseViewModel {
        // The factory is consulted only when the fragment's ViewModelStore has no ProfileViewModel
        // yet; it ignores modelClass and returns whatever viewModelProvider.get() yields.
        val viewModel: ProfileViewModel by viewModels {
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelProvider.get() as T
            }
        }
        return viewModel
    }

    override fun onAttach(context: Context) {
        // Runs before super.onAttach, so the provider and analytics are ready before onCreate uses
        // them. If the application is not a ProfileComponentProvider, the cast throws
        // ClassCastException.
        val component = (context.applicationContext as ProfileComponentProvider).profileComponent()
        viewModelProvider = component.profileViewModelProvider
        bravotoAnalytics = component.appComponent.analyticsProvider.get()
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bravotoAnalytics.setCurrentScreen(requireActivity(), EditUserFragment::class)
        val user = requireArguments().getSerializable("user") as User
        val field = requireArguments().getSerializable("field") as ProfileField
        with(getViewModel<ProfileViewModel>()) {
            // Seeds the view model only once. If a field is already focused, the view model keeps
            // its edited values instead of being reset from the arguments.
            if (focusedField.value != null) return@with
            currentUser = user
            focusedField.value = field
            messageLiveData.value = when (field) {
                ProfileField.FIRST_NAME -> user.firstName
                ProfileField.LAST_NAME -> user.lastName
                ProfileField.EMAIL -> user.email
                ProfileField.PHONE -> user.phoneNumber
                ProfileField.PHONE2 -> user.phoneNumber2
                ProfileField.LOCATION -> user.location
            }
            // A user without coordinates starts at 0.0, 0.0.
            latitude.value = user.lat ?: 0.0
            longitude.value = user.lon ?: 0.0
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProfileBindingBase.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.setViewModel(getViewModel<ProfileViewModel>())
        setToolbar(binding.includedToolbar.toolbar)
        setHomeEnabled(true)
        // Never null here: onCreate either found a field already set or set one from the
        // arguments.
        val field = getViewModel<ProfileViewModel>().focusedField.value!!
        setTitleRes(field.nameRes)
        if (field == ProfileField.LOCATION) {
            // The address comes from the autocomplete screen, opened whenever the field gains focus.
            binding.nameInput.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    val fields = listOf(Place.Field.ADDRESS, Place.Field.LAT_LNG)
                    // Every gain of focus opens the overlay again, starting from the field's
                    // current text and asking for the address and the coordinates; the result goes
                    // to the kind 1 listener.
                    placesLauncher.launch(
                        Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
                            .setInitialQuery(getViewModel<ProfileViewModel>().messageLiveData.value)
                            .build(requireContext())
                    )
                }
            }
            binding.locationButton.setOnClickListener {
                // Only coarse location is requested; the outcome goes to the kind 0 listener.
                permissionLauncher.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
            }
        }
        return binding.root
    }

    /**
     * Takes the last known position as the user's coordinates; with none known nothing changes.
     */
    @SuppressLint("MissingPermission")
    fun onLocationPermissionGranted() {
        // Only a success listener is attached, so a failed lookup also leaves the coordinates
        // unchanged.
        LocationServices.getFusedLocationProviderClient(requireActivity()).lastLocation
            .addOnSuccessListener { location ->
                location?.let {
                    getViewModel<ProfileViewModel>().latitude.value = it.latitude
                    getViewModel<ProfileViewModel>().longitude.value = it.longitude
                }
            }
    }

    companion object {
        @JvmStatic
        fun createArguments(user: User, field: ProfileField): Bundle =
            bundleOf("user" to user, "field" to field)
    }
}
