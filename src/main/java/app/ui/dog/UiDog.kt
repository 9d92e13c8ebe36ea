/*
 * Wraps a Dog with a role for display, deriving its text and picture fields once when the object
 * is created.
 */
package app.ui.dog

import app.api.model.Dog
import app.api.model.Role
import app.api.model.Tag
import app.dogs.PictureSource
import app.utils.formatDate
import app.avatar.Dispatchers

data class UiDog(
    val dog: Dog,
    val role: Role,
    val birthdayFormatPattern: String?
) {

    val dogName = dog.id

    val breedName = dog.name

    /**
     * Null when no pattern is given.
     */
    val birthday = birthdayFormatPattern?.let { formatDate(dog.birthday, it) }

    val sharedWith: List<Tag> = dog.tags

    val breed = dog.ownerName

    /**
     * When profilePicture is an avatar name it becomes iconRes through PictureSource; otherwise
     * the raw value is kept here as iconKey.
     */
    val iconKey: String? = if (!Dispatchers.isAvatarName(dog.profilePicture)) {
        dog.profilePicture
    } else {
        null
    }

    val iconRes: Int? = dog.profilePicture?.takeIf { Dispatchers.isAvatarName(it) }?.let { PictureSource.valueOf(it) }?.drawableRes

}
