/*
 * List row bound to list_item_breed that holds a name and an observable selection flag.
 */
package breed

import androidx.lifecycle.MutableLiveData
import app.dispatch.ListItem
import com.beltarex.bravoto.R

data class UiBreedItem(val customName: String) : ListItem {
    override fun getLayoutRes(): Int = R.layout.list_item_breed
    /**
     * This is a body property, so equals, hashCode and copy ignore it, and a copy gets a new flag
     * set to false.
     */
    val selected: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    val name = customName
}
