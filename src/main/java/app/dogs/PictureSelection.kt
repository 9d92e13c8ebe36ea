/*
 * One entry in a list of dog pictures: a built-in PictureSource avatar, an image Uri, or neither.
 * Equality, hashing and toString use only those two values. isLoading and isSelected are live UI
 * state that equality leaves out.
 */
package app.dogs

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.dispatch.ListItem
import com.beltarex.bravoto.R

class PictureSelection(val dogBreed: PictureSource? = null, val imageUri: Uri? = null) : ListItem {
    val isLoading = MutableLiveData<Boolean>(false)
    val isSelected = MutableLiveData<Boolean>(false)
    /**
     * True only when there is no breed and the Uri is null or blank, so PictureSelection() is a
     * placeholder.
     */
    val isPlaceholder: Boolean = imageUri?.toString().isNullOrBlank() && dogBreed == null

    override fun getLayoutRes() = R.layout.list_item_breed

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PictureSelection) return false

        if (dogBreed != other.dogBreed) return false
        if (imageUri != other.imageUri) return false

        return true
    }

    override fun hashCode(): Int {
        var result = dogBreed?.hashCode() ?: 0
        result = 31 * result + (imageUri?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "${dogBreed?.drawableRes}-$imageUri"
    }

}
