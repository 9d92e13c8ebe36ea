package list.params

import com.beltarex.bravoto.list.ListLayout

/**
 * Builds one list entry from a title, search and filter flags, and a layout.
 */
interface ListItemFactory {
    fun createItem(title: String, searchEnabled: Boolean, filtersEnabled: Boolean, listItemLayout: ListLayout): ListItem
}
