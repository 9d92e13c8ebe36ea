/*
 * Hosts a form where the user sets a dog's place, either by searching in the Places autocomplete
 * overlay or by taking a device location fix, and writes the result into
 * DortaToReportNotesViewModel. Bundle arguments are read lazily and copied into the view model
 * each time the view is created. Permission results, autocomplete results and address changes all
 * go through ReportNotesCallback, whose integer kind picks the branch: 0 for permission, 1 for
 * autocomplete, 2 for the address observer. fusedLocationClient is assigned in onCreateView, so
 * the location button and onDestroyView depend on that having run.
 */
package app.report.notes

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.fragment.app.viewModels
import ui.base.BaseViewModel
import ui.base.ViewModelFragment
import androidx.lifecycle.lifecycleScope
import app.avatar.Dispatchers
import app.ui.binding.PlacesFormBinding
import com.beltarex.bravoto.dogs.di.BravoToDogComponentProvider
import app.dogs.info.DogInfoType
import java.util.Locale
import com.beltarex.bravoto.R
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import javax.inject.Provider
import kotlinx.coroutines.launch

class DortaToReportNotesFragment : ViewModelFragment(),
    View.OnFocusChangeListener {
    private lateinit var binding: PlacesFormBinding

    /**
     * When its key is missing or holds the wrong type, each argument throws
     * IllegalArgumentException naming the key; this happens on first access in onCreateView, not
     * at construction.
     */
    private val dogIdArg by lazy { arguments?.get("dog_id") as? String ?: throw IllegalArgumentException("dog_id") }

    private val fieldsArg by lazy { arguments?.get("fields") as? List<DogInfoType> ?: throw IllegalArgumentException("fields") }

    private val publicLabelArg by lazy { arguments?.get("publicLabel") as? Boolean ?: throw IllegalArgumentException("publicLabel") }

    private val isGuestArg by lazy { arguments?.get("isGuest") as? Boolean ?: throw IllegalArgumentException("isGuest") }

    // ActivityResultLauncher for location permission request
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ReportNotesCallback<Boolean>(0,this)
    )
    /**
     * This is filled by the dog component in onAttach, and ViewModelFactory calls get() on it, so
     * the view model can only be created after injection.
     */
    lateinit var factory: Provider<DortaToReportNotesViewModel>
    override fun createViewModel(): BaseViewModel {
        // The factory producer hands creation to ViewModelFactory, which ignores the requested
        // class and returns the injected provider's instance.
        return viewModels<DortaToReportNotesViewModel>(factoryProducer = { ViewModelFactory(this) }).value
    }
    override fun onAttach(context: Context) {
        // Injection runs only for an Activity context; otherwise factory stays uninitialized and
        // the first view model request throws.
        if (context is Activity) {
            (context.applicationContext as BravoToDogComponentProvider).provideDogComponent("dogs").inject(this)
        }
        // Injection comes before super.onAttach, so factory is already set when base-class code
        // runs during attach.
        super.onAttach(context)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            PlacesFormBinding.inflate(inflater, container, false).apply {
                setViewModel(viewModelOf())
                lifecycleOwner = viewLifecycleOwner
                actionBar.toolbar.let {
                    setToolbar(it)
                    setTitle(R.string.title_missing)
                }
            }.apply {
                // These values are written on every view creation, so a recreated view resets
                // isGuestLive to the argument even if it had changed.
                viewModelOf().also {
                    it.dogId = dogIdArg
                    it.fields = fieldsArg
                    it.publicLabel = publicLabelArg
                    it.isGuestLive.value = isGuestArg
                }
            }.apply {
                setHomeEnabled(true)
                // Gaining focus and clicking both open the autocomplete overlay, so the field acts
                // as a search trigger.
                nameInput.onFocusChangeListener = this@DortaToReportNotesFragment
                nameInput.setOnClickListener { launchPlaceAutocomplete() }
            }

        // Initialize the FusedLocationProviderClient
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context as Activity)

        // Set the click listener for the button
        binding.useLocationButton.setOnClickListener {
            requestLocation() // Call requestLocation function
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEvents()
    }

    private fun initEvents() {
        // The observer uses kind 2, which keeps hasAddress true only while addressLive is
        // non-blank.
        lifecycleScope.launch(Dispatchers.exceptionHandler) {
            viewModelOf().addressLive.observe(viewLifecycleOwner, ReportNotesCallback<String?>(2,this@DortaToReportNotesFragment))
        }
    }

    fun viewModelOf() = getViewModel() as DortaToReportNotesViewModel

    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * This function handles requesting the location.
     * It checks if the location permission is granted, and if not, it requests it.
     * If location services are turned off, it asks the user to enable them instead.
     */
    fun requestLocation() {
        // Only coarse permission is checked; after a grant, the permission callback calls this
        // method again, so the flow restarts here.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Permission granted, request location updates
            val locationManager =
                requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager?

            val gps_enabled = locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager)
            // When location is turned off or no LocationManager exists, the dialog offers the
            // system settings screen, and no updates are requested until the button is pressed
            // again.
            if (!gps_enabled) {
                // notify user
                AlertDialog.Builder(context)
                    .setTitle(R.string.gps_not_found_title) // GPS not found
                    .setMessage(R.string.gps_not_found_message) // Want to enable?
                    .setPositiveButton(
                        R.string.yes,
                        DialogInterface.OnClickListener { dialogInterface, i ->
                            startActivity(
                                Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS
                                )
                            )
                        })
                    .setNegativeButton(R.string.no, null)
                    .show()
                return
            }

            // Build the location request
            val locationRequest = LocationRequest.create()
            // Updates are requested every 2 s, but the callback removes itself after the first fix
            // that carries a location.
            locationRequest.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            locationRequest.interval = 2000L
            locationRequest.maxWaitTime = 2000L
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null)

        } else {
            // Request location permission
            permissionLauncher.launch(Manifest.permission.ACCESS_COARSE_LOCATION, null)
        }
    }

    /**
     * These keep the last fix and stay 0.0 until one arrives.
     */
    private var latitude  = 0.0
    private var longitude = 0.0

    private val locationCallback = object : LocationCallback() {
        // This method will be called each time the location service returns a new location
        override fun onLocationResult(locationResult: LocationResult) {
            // Ensure that the result carries a location
            val lastLocation = locationResult.lastLocation
            // A result without a location leaves updates running until a later result or
            // onDestroyView.
            if (lastLocation != null) {
                // Get the latitude and longitude
                latitude = lastLocation.latitude
                longitude = lastLocation.longitude

                viewModelOf().apply {
                    latitudeLive.value = latitude
                    longitudeLive.value = longitude
                }

                // Locale.ROOT keeps a dot as decimal separator; for example, 52.520008 and
                // 13.404954 show as "52.52001, 13.40495". Only the field text changes here, and
                // addressLive is left as it was.
                binding.nameInput.setText("${"%.5f".format(Locale.ROOT, latitude)}, ${"%.5f".format(Locale.ROOT, longitude)}")
                // stop location updates
                fusedLocationClient.removeLocationUpdates(this)
            }
        }
    }

    /**
     * Only gaining focus reacts; losing focus does nothing.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            launchPlaceAutocomplete()
        }
    }

    /**
     * Registering in a field initializer happens at construction, before the fragment starts,
     * which the Activity Result API requires.
     */
    private val placeLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ReportNotesCallback<ActivityResult>(1,this)
    )

    fun launchPlaceAutocomplete() {
        // The current address is the initial query, so a repeat search starts from the last picked
        // place; null starts empty.
        val query = viewModelOf().addressLive.value
        // ReportNotesCallback reads ADDRESS and LAT_LNG from the returned place, so both must stay
        // in this list.
        val fields = listOf(Place.Field.ID, Place.Field.ADDRESS, Place.Field.LAT_LNG)
        val intent =
            Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
                .setInitialQuery(query)
                .build(requireContext())
        placeLauncher.launch(intent, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending updates are cancelled here because the callback writes to the binding of the
        // view being destroyed.
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }


}
