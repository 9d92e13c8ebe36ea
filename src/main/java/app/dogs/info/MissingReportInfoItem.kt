/*
 * List row for one missing-report info entry, holding a field type, a custom name and a flag.
 */
package app.dogs.info

import app.dispatch.ListItem

class MissingReportInfoItem(
        val isCustom: Boolean,
        val info: DogInfoType,
        val customName: String
) : ListItem {
    override fun getLayoutRes() = com.beltarex.bravoto.R.layout.list_item_missing_report_info
}
