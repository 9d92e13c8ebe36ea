/*
 * Maps each built-in dog avatar to its drawable resource. The constant names also work as string
 * keys: NotificationItem resolves imageId with DogAvatar.valueOf, so renaming a constant breaks
 * that lookup.
 */
package ui.dog

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import com.beltarex.bravoto.R

enum class DogAvatar(
        @DrawableRes val drawableRes: Int
                    ) {
    avatar_0(R.drawable.img_add_dog_avatar_0),
    avatar_1(R.drawable.img_add_dog_avatar_1),
    avatar_2(R.drawable.img_add_dog_avatar_2),
    avatar_3(R.drawable.img_add_dog_avatar_3),
    avatar_4(R.drawable.img_add_dog_avatar_4),
    avatar_5(R.drawable.img_add_dog_avatar_5),
    avatar_6(R.drawable.img_add_dog_avatar_6),
    avatar_7(R.drawable.img_add_dog_avatar_7),
    avatar_8(R.drawable.img_add_dog_avatar_8);

    fun drawable(context: Context): Drawable? = AppCompatResources.getDrawable(context, drawableRes)
}
