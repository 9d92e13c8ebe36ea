package app.choice

import app.binding4.RecyclerItem
import com.beltarex.bravoto.R

data class ChoiceItem(val choice: Boolean) : RecyclerItem {

    override fun getLayoutRes(): Int {
        return R.layout.list_item_intollerance
    }

    /**
     * Logs and debug output show UiChoiceItem, not the class name.
     */
    override fun toString(): String = "UiChoiceItem(choice=$choice)"
}
