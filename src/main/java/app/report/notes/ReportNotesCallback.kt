/*
 * One class serves as both the activity result callback and the address observer, with kind
 * choosing the branch. Kind 0 treats the value as a permission grant and either retries
 * requestLocation or shows a toast. Any other kind treats it as a Places overlay result and copies
 * the address and coordinates into the view model. onChanged ignores kind and casts the value to a
 * nullable String.
 */
package app.report.notes

import android.app.Activity
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import com.google.android.libraries.places.widget.Autocomplete

class ReportNotesCallback<T>(
    private val kind: Int,
    private val fragment: DortaToReportNotesFragment
) : ActivityResultCallback<T>, Observer<T> {

    override fun onActivityResult(granted: T) {
        when (kind) {
            0-> {
                if (granted as Boolean) {
                    fragment.requestLocation()
                } else {
                    Toast.makeText(
                        fragment.context as Activity,
                        "You need to grant permission to access location",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else->{//result
                val result = granted as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    // Cancelled results, or a result without data, leave the view model unchanged.
                    val intent = result.data ?: return
                    val place = Autocomplete.getPlaceFromIntent(intent)
                    fragment.viewModelOf().apply {
                        // A place without LAT_LNG sets both coordinates to null, replacing any
                        // earlier fix.
                        addressLive.value = place.address?.trim()
                        latitudeLive.value = place.latLng?.latitude
                        longitudeLive.value = place.latLng?.longitude
                    }
                }
            }
        }
    }
    override fun onChanged(it: T) {
        // Both null and "  " give false.
        fragment.viewModelOf().hasAddress.value = !(it as String?).isNullOrBlank()
    }
}
