/*
 * Row that marks the end of the list while a page is loading.
 */
package app.pagination

import app.dispatch.ListItem
import com.beltarex.bravoto.R

class LoadingItem : ListItem {
    override fun getLayoutRes(): Int = R.layout.list_item_loading
}
