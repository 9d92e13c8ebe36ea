/*
 * One ActivityResultCallback serves several launchers of AddReportFragment, and requestCode picks
 * the branch. The branches handle a location permission answer, a photo result, a map of grant
 * results, and a place autocomplete result. Each branch casts the untyped result to the type it
 * expects, so pairing a code with the wrong launcher throws a ClassCastException. Results are
 * written into the fragment's reportViewModel or start fragment methods.
 */
package app.reports.addreport

import android.app.Activity
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.libraries.places.widget.Autocomplete

internal class LocationResultHandler<T>(
    private val fragment: AddReportFragment,
    private val requestCode: Int,
) : ActivityResultCallback<T> {
    override fun onActivityResult(obj: T) {
        // requestCode selects which of the fragment's registered results this callback handles
        when (requestCode) {
            0 -> {
                obj as Boolean
                if (obj) {
                    fragment::startLocationUpdates.invoke()
                } else {
                    // Casting fragment.context to Activity requires the fragment to be attached
                    // when the result arrives.
                    Toast.makeText(
                        fragment.context as Activity,
                        "You need to grant permission to access location",
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            }

            1 -> {
                obj as ActivityResult

                // A cancelled or failed result returns early, so the list is not refreshed.
                if (obj.resultCode != Activity.RESULT_OK) return
                var photoPicked = false

                // A URI carried in the result intent takes priority; photoPicked records that it
                // was used.
                obj.data?.data?.let {
                    fragment.reportViewModel.addPicture(
                        it,
                        fragment.requireContext()
                            .contentResolver.openInputStream(it)!!,
                    )
                    photoPicked = true
                }

                // If the intent has no URI, the fragment's photoUri is used. If both are absent,
                // nothing is added, but the list below is still refreshed.
                if (!photoPicked && fragment.photoUri != null) {
                    fragment.reportViewModel.addPicture(
                        fragment.photoUri!!,
                        fragment.requireContext()
                            .contentResolver.openInputStream(fragment.photoUri!!)!!,
                    )
                }

                // Swapping the adapter with itself and passing true recycles every row view, which
                // forces a full rebind so the new picture shows.
                fragment.binding!!.recyclerView.swapAdapter(fragment.binding!!.recyclerView.adapter, true)
            }

            2 -> {
                obj as Map<*, *>
                // all{} is true on an empty map, so an empty result also opens the chooser. Any
                // false value skips it silently.
                if (obj.entries.all { it.value == true }) {
                    fragment::showPictureChooser.invoke()
                }
            }

            else -> {
                // Every requestCode other than 0, 1 or 2 is treated as an autocomplete result.
                obj as ActivityResult
                if (obj.resultCode == Activity.RESULT_OK) {
                    obj.data?.let {
                        val autocomplete = Autocomplete.getPlaceFromIntent(it)
                        fragment.reportViewModel.state.place.value = autocomplete.address
                        // latLng may be null, which leaves latitude and longitude null while place
                        // is still set.
                        fragment.reportViewModel.state.latitude.value = autocomplete.latLng?.latitude
                        fragment.reportViewModel.state.longitude.value = autocomplete.latLng?.longitude
                    }
                }
                // Focus moves to the email field whether or not a place was chosen.
                fragment.binding!!.emailInput.requestFocus()
            }
        }
    }
}
