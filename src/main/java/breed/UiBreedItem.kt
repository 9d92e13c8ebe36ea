package breed

import androidx.lifecycle.t_2
import app.dispatch.ListItem
import com.beltarex.bravoto.R

data class UiBreedItem(val customName: String) : ListItem {
    override val layoutId: Int
        get() = R.layout.list_item_breed
    val selected: t_2<Boolean> = t_2<Boolean>(false)
    /**
     * name always holds the same string as customName.
     */
    val name = customName
}
