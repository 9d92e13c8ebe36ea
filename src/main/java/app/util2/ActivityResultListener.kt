/*
 * Routes two kinds of activity results for an edit-user fragment, chosen by kind: 0 reads the
 * result as a permission-granted flag and any other value as a place-autocomplete result. A grant
 * calls back into the fragment and a denial shows a toast. A successful place pick writes the
 * address and coordinates into the fragment's ProfileViewModel.
 */
package app.util2

import android.app.Activity
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.libraries.places.widget.Autocomplete

internal class ActivityResultListener(
    private val fragment: EditUserFragment,
    private val kind: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(obj: Any?) {
        when (kind) {
            0 -> {
                val isGranted = obj as Boolean
                if (isGranted) {
                    fragment.onLocationPermissionGranted()
                } else {
                    Toast.makeText(fragment.context as Activity, "You need to grant permission to access location", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                val result = obj as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent = result.data
                    if (intent != null) {
                        val place = Autocomplete.getPlaceFromIntent(result.data!!)
                        fragment.getViewModel<ProfileViewModel>().messageLiveData.value = place.address
                        // Coordinates are written only when the place has a latLng; otherwise only
                        // the address is updated.
                        place.latLng?.let {
                            fragment.getViewModel<ProfileViewModel>().latitude.value = it.latitude
                            fragment.getViewModel<ProfileViewModel>().longitude.value = it.longitude
                        }
                    }
                }
                // This runs for every non-zero result, including cancelled ones.
                fragment.binding.nameInput.clearFocus()
            }
        }
    }
}
