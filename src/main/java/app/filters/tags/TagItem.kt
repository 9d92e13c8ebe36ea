/*
 * List row for a filter tag: shows the tag's name with an observable selected flag seeded from
 * isSelected.
 */
package app.filters.tags

import androidx.lifecycle.MutableLiveData
import app.api.model.Tag
import app.dispatch.ListItem
import com.beltarex.bravoto.R

class TagItem(
    val filter: Tag,
    isSelected: Boolean
) : ListItem {

    val tag = filter.name

    var selected = MutableLiveData(isSelected)

    override fun getLayoutRes(): Int = R.layout.list_item_filters_tag

}
