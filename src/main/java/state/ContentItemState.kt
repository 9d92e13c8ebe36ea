package state

import app.content.Content
import app.dispatch.ListItem
import app.model.Image
import com.beltarex.bravoto.R
import com.beltarex.bravoto.dogs.ListItemViewLayout

/**
 * One content row of a content list, drawn as a card or as two lines of text.
 */
class ContentItemState(
    @JvmField val content: Content,
    itemConfig: ListItemViewLayout
) : ListItem {

    @JvmField
    val title: String = content.title

    @JvmField
    val subtitle: String? = content.subtitle

    /**
     * The row shows the content's first image, if any.
     */
    @JvmField
    val image: Image? = content.primaryImage

    private val layoutRes: Int =
        when (itemConfig) {
            ListItemViewLayout.CARD -> R.layout.list_item_content_layout_card
            ListItemViewLayout.TWO_LINES -> R.layout.list_item_content_layout_two_lines
        }

    override fun getLayoutRes() = layoutRes
}
