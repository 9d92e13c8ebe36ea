/*
 * Adapts an Ownership into a list item, reading the display fields from the wrapped dog once at
 * construction and picking the layout from the requested view style.
 */
package dorlanix

import androidx.annotation.LayoutRes
import app.api.model.Ownership
import app.api.model.Role
import app.avatar.Dispatchers.isAvatarName
import app.dispatch.ListItem
import app.dogs.PictureSource
import com.beltarex.bravoto.R
import com.beltarex.bravoto.dogs.ListItemViewLayout

class DogListItemUi(val dog: Ownership, listItemViewLayout: ListItemViewLayout) :
    ListItem {

    val name = dog.dog.name
    val subtitle = dog.dog.ownerName
    /**
     * When ownersCount is null, age falls back to 1.
     */
    val age = dog.dog.ownersCount ?: 1
    /**
     * An avatar-name picture goes to imageRes through PictureSource, and any other value goes to
     * imageKey, so the two are never both set.
     */
    val imageKey = if (!isAvatarName(dog.dog.profilePicture)) dog.dog.profilePicture else null
    val imageRes =
        if (isAvatarName(dog.dog.profilePicture)) PictureSource.valueOf(dog.dog.profilePicture).drawableRes
        else null
    val isOwner = dog.role == Role.OWNER

    @LayoutRes
    private val layoutRes: Int =
        when (listItemViewLayout) {
            ListItemViewLayout.CARD -> R.layout.list_item_dog_layout_card
            ListItemViewLayout.TWO_LINES -> R.layout.list_item_dog_layout_two_lines
        }

    override fun getLayoutRes() = layoutRes
}
