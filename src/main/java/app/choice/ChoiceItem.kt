/*
 * Wraps one boolean as a list row that always inflates the intollerance item layout.
 */
package app.choice

import app.dispatch.ListItem
import com.beltarex.bravoto.R

data class ChoiceItem(val choice: Boolean) : ListItem {

    override fun getLayoutRes(): Int {
        return R.layout.list_item_intollerance
    }

    override fun toString(): String = "UiChoiceItem(choice=$choice)"
}
