package reports.state

import app.dispatch.ListItem
import com.beltarex.bravoto.R

/**
 * One row of a report's dog info, from its {"label", "value"} entry.
 */
class ReportItemState(item: Map<String, String>) : ListItem {
    @JvmField
    val title: String? = item["label"]
    @JvmField
    val value: String? = item["value"]

    override fun getLayoutRes(): Int = R.layout.report_dog_info_item
}
