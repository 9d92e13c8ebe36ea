/*
 * A selectable list row for one Sterilization value; its name is resolved once from the context
 * when the item is built.
 */
package sterilization

import android.content.Context
import androidx.annotation.LayoutRes
import app.dispatch.ListItem
import com.beltarex.bravoto.R

data class UiSterilizedItem(
    val context: Context,
    val sterilization: Sterilization,
    val selected: Boolean
) : ListItem {
    val name = context.getString(sterilization.nameRes)

    @LayoutRes
    override fun getLayoutRes() = R.layout.list_item_sterilization
}
