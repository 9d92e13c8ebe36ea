/*
 * List row for one discipline name; selected starts false and, being outside the constructor, is
 * ignored by equals.
 */
package disciplines

import androidx.lifecycle.MutableLiveData
import app.dispatch.ListItem
import com.beltarex.bravoto.R

data class UiDisciplineItem(val customName : String) : ListItem {
    val selected: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    val name = customName

    override fun getLayoutRes(): Int = R.layout.list_item_discipline
}
