package links

import app.dispatch.ListItem
import com.beltarex.bravoto.R

/**
 * One link row (list_item_link): the title shown and the URL a tap opens.
 */
data class LinkItem(val title: String?, val url: String) : ListItem {
    override fun getLayoutRes(): Int = R.layout.list_item_link
}
