/*
 * List-row model for one sex choice, drawn with the sex list-item layout and marked selected or
 * not.
 */
package app.signup.model

import android.content.Context
import app.dispatch.ListItem
import com.beltarex.bravoto.R

data class UiSexItem(
    val context: Context,
    val sex: Sex,
    val selected: Boolean,
) : ListItem {
    /**
     * Resolved once, at construction, through the passed Context. Because it sits in the class
     * body, data-class equals and hashCode ignore it.
     */
    val sexName: String = context.getString(sex.nameRes)

    override fun getLayoutRes(): Int {
        return R.layout.list_item_sex
    }
}
