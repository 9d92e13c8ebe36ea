package healthcarditem

import android.content.res.Resources
import app.api.model.Treatment
import app.dispatch.ListItem
import com.beltarex.bravoto.R

/**
 * One treatment of a day's list: its date and time as title (formatted with resource), its name
 * as label.
 */
class HealthItemState(
    @JvmField val treatment: Treatment,
    @JvmField val resource: Resources
) : ListItem {
    @JvmField val label: String = treatment.name

    override fun getLayoutRes(): Int = R.layout.list_item_event
}
