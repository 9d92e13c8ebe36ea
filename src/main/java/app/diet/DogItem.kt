package app.diet

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.dispatch.ListItem
import com.beltarex.bravoto.R

/**
 * One diet row of the diet step; selected tracks whether the dog has it.
 */
class DogItem(val context: Context, val diet: Diet) : ListItem {
    val label: String = context.getString(diet.labelRes)
    val selected = MutableLiveData(false)

    override fun getLayoutRes(): Int = R.layout.list_item_diet
}
