/*
 * Builds a screen for filing a report: a form with a picture picker, a place search and a one-shot
 * location fix. Data flows one way from the system into the view model: location results,
 * autocomplete results and picked or captured images each come back through a launcher registered
 * as a property and handled by a LocationResultHandler with its own code. The view model is
 * injected in onAttach, views and the location client are created in onCreateView, and both are
 * released in onDestroyView. Location fixes go into the view model's state and are shown as text
 * in the name field.
 */
package app.reports.addreport

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.location.LocationManagerCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode

import com.beltarex.bravoto.R

import ui.base.BaseViewModel
import ui.base.ViewModelFragment
import android.provider.Settings
import app.analytics.AnalyticsTracker
import app.binding2.EditFormBinding
import app.util.navigateToRoot
import com.beltarex.bravoto.reports.di.BravoToReportProvider
import reports.presentation.ErrorHandler

import java.io.File
import java.util.Locale

import javax.inject.Inject

class AddReportFragment :
    ViewModelFragment(),
    View.OnFocusChangeListener {
    override fun createViewModel(): BaseViewModel {
        val viewModel: AddReportViewModel by viewModels { LocationViewModelFactory(this) }
        return viewModel
    }

    internal var binding: EditFormBinding? = null
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0

    /**
     * Launchers are registered when the fragment is constructed, which the activity-result API
     * requires to happen before the fragment is created; code 0 tells the handler this result is
     * the coarse-location permission.
     */
    private val permissionLauncher = registerForActivityResult(RequestPermission(), LocationResultHandler(this, 0))

    /**
     * The lint check cannot see the permission test below, so it is silenced. fusedLocationClient
     * is only set in onCreateView, so this must not run before the view exists.
     */
    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        val hasLocationPermission =
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED

        if (hasLocationPermission) {
            val locationManager =
                requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            if (locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager)) {
                // Balanced accuracy is enough for a coarse fix; updates may be batched for up to
                // 2000 ms before delivery.
                val locationRequest = LocationRequest.create()
                locationRequest.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                locationRequest.maxWaitTime = 2000L
                fusedLocationClient.requestLocationUpdates(
                    locationRequest,
                    locationCallback, null
                )
            } else {
                // Shown when the location service is missing or switched off; Yes opens the system
                // location settings, and No only closes the dialog.
                AlertDialog.Builder(context)
                    .setTitle(R.string.gps_not_found_title)
                    .setMessage(R.string.gps_not_found_message)
                    .setPositiveButton(R.string.yes) { _, _ ->
                        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    }
                    .setNegativeButton(R.string.no, null)
                    .show()
            }

        } else {
            permissionLauncher.launch(
                Manifest.permission.ACCESS_COARSE_LOCATION,
            )
        }
    }

    // Takes a single location fix and then stops listening.
    private val locationCallback: LocationCallback = object : LocationCallback() {
        // A null lastLocation keeps the callback registered until a real fix arrives. Locale.ROOT
        // keeps the decimal point a dot, so 52.520008, 13.404954 becomes "52.52001, 13.40495".
        override fun onLocationResult(locationResult: LocationResult) {
            val lastLocation = locationResult.lastLocation
            if (lastLocation != null) {
                latitude = lastLocation.latitude
                longitude = lastLocation.longitude
                reportViewModel.state.latitude.value = latitude
                reportViewModel.state.longitude.value = longitude
                binding!!.nameInput.setText("${"%.5f".format(Locale.ROOT, latitude)}, ${"%.5f".format(Locale.ROOT, longitude)}")
                fusedLocationClient.removeLocationUpdates(this)
            }
        }
    }

    /**
     * Injection must come before super.onAttach and before onCreate, which reads analytics and
     * reportViewModel. An existing shared component is reused; otherwise one is built from the
     * application for this fragment's route.
     */
    override fun onAttach(context: Context) {
        var reportComponent = ErrorHandler.reportsComponent
        if (reportComponent == null) {
            reportComponent = if (context is Activity) {
                (context.application as BravoToReportProvider).createComponent(route)
            } else {
                null
            }
        }
        reportComponent!!.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        analytics.setCurrentScreen(requireActivity(), AddReportFragment::class)
        setHasOptionsMenu(true)

        // Lets the view model open the picture chooser without holding a reference to the
        // fragment.
        reportViewModel.onPickerRequested = {
            showPictureChooser()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_report_as_found, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = EditFormBinding.inflate(
            inflater,
            container,
            false
        )
        // Without a lifecycle owner the layout's LiveData expressions would not update.
        binding.lifecycleOwner = this
        binding.setViewModel(reportViewModel)
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerView.setHasFixedSize(false)
        this.binding = binding

        val toolbar = binding.toolbar
        setToolbar(toolbar)
        setTitle("")

        binding.primaryButton.setOnClickListener {
            showPictureChooser()
        }
        // Gaining focus on the name field opens the place search; see onFocusChange.
        binding.nameInput.onFocusChangeListener = this
        binding.nameLayout.setOnClickListener {
            showPictureChooser()
        }
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context as Activity)

        binding.confirmButton.setOnClickListener {
            startLocationUpdates()
        }

        return binding.root
    }

    /**
     * Code 1 marks results from the gallery or camera chooser, and code 2 marks the camera
     * permission request.
     */
    private val pictureLauncher = registerForActivityResult(StartActivityForResult(), LocationResultHandler(this, 1))

    private val cameraPermissionLauncher = registerForActivityResult(RequestMultiplePermissions(), LocationResultHandler(this, 2))

    /**
     * Each call creates a new empty file named JPEG_<millis>_<random>.jpg in the app's external
     * Pictures folder, and the camera writes its photo to it through a FileProvider content URI.
     * The chooser shows the gallery pick as its main option and the camera as an extra entry, and
     * either result arrives at pictureLauncher.
     */
    fun showPictureChooser() {
        val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI)
        galleryIntent.type = "image/*"
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        val timeStamp = System.currentTimeMillis().toString()
        val storageDir = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        photoFile = File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir)

        photoUri = FileProvider.getUriForFile(requireContext(), "example.reports.provider", photoFile!!)

        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        cameraIntent.putExtra(
            "android.intent.extra.screenOrientation",
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        )

        val chooserIntent = Intent.createChooser(
            galleryIntent,
            getString(R.string.caputure_or_take_picture)
        )
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(cameraIntent))

        pictureLauncher.launch(chooserIntent)
    }

    /**
     * Set on each chooser launch and used as the camera's output target; a gallery pick leaves it
     * pointing at an unused empty file.
     */
    internal var photoUri: Uri? = null
    private var photoFile: File? = null

    /**
     * Stops any pending location request and drops the binding so the destroyed view is not kept
     * alive.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        fusedLocationClient.removeLocationUpdates(locationCallback)
        binding = null
    }

    private val placesLauncher = registerForActivityResult(StartActivityForResult(), LocationResultHandler(this, 3))

    /**
     * Runs only when focus is gained. The overlay asks for the place ID, address and coordinates,
     * is prefilled with the current address query, and returns through placesLauncher (code 3).
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // Start the autocomplete intent.
            val fields = listOf(Place.Field.ID, Place.Field.ADDRESS, Place.Field.LAT_LNG)
            val intent = Autocomplete.IntentBuilder(
                AutocompleteActivityMode.OVERLAY, fields
            )
                .setInitialQuery(reportViewModel.state.addressQuery.value)
                .build(requireContext())

            placesLauncher.launch(intent)
        }
    }

    /**
     * Returning true marks the close item as handled; any other item goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.close -> {
                reportViewModel.navigationChannel.navigateToRoot()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Read once from the fragment arguments; a missing or non-String "route" throws
     * IllegalArgumentException with the message "route".
     */
    private val route: String by lazy {
        requireNotNull(arguments?.get("route") as? String) { "route" }
    }

    @Inject
    lateinit var viewModelProvider: javax.inject.Provider<AddReportViewModel>

    @Inject
    lateinit var analytics: AnalyticsTracker

    internal val reportViewModel: AddReportViewModel
        get() = getViewModel<AddReportViewModel>()

}
