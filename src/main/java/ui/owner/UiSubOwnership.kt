/*
 * List item for a sub-owner row. Its displayName is fixed at construction by filling the
 * name_format string with the user's first and last names.
 */
package ui.owner

import android.content.Context
import app.api.model.Ownership
import app.dispatch.ListItem
import com.beltarex.bravoto.R

data class UiSubOwnership(
        val context: Context,
        val ownership: Ownership
                       ) : ListItem {

    override fun getLayoutRes() = R.layout.list_item_subowner

    val displayName: String =
            context.getString(R.string.name_format)
                    .format(ownership.user.firstName, ownership.user.lastName)
}
