package filters.presentation

import androidx.lifecycle.MutableLiveData
import app.content.Tag
import app.dispatch.ListItem
import com.beltarex.bravoto.R

/**
 * One tag row of the content-list filters screen; checked is bound two-way to the row.
 */
class FilterItem(
    val tag: Tag,
    checked: Boolean
) : ListItem {

    val checked = MutableLiveData(checked)

    override fun getLayoutRes(): Int = R.layout.list_item_list_filters_tag
}
