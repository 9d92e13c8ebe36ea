/*
 * List row for one report. For missing-dog reports the title is the dog's name; for other reports
 * it is the location. Each falls back to a placeholder string when it is null or blank. The first
 * picture is resolved once: if it is an avatar name, it becomes a drawable and has no subtitle;
 * otherwise the raw string is the subtitle and there is no drawable. The row uses the same layout
 * in both display modes.
 */
package app.report.item

import android.content.Context
import app.avatar.Dispatchers.isAvatarName
import app.dispatch.ListItem
import app.dogs.PictureSource
import app.report.model.Report
import app.report.model.ReportType
import app.utils.formatDate
import com.beltarex.bravoto.dogs.ListItemViewLayout
import com.beltarex.bravoto.R

class ReportItemModel(context: Context, val report: Report, val itemViewLayout: ListItemViewLayout) : ListItem {
    val title = if (report.type == ReportType.missing) {
        report.dogName ?: context.getString(R.string.name_unavailable)
    } else {
        if (report.location.isBlank()) context.getString(R.string.location_unavailable) else report.location
    }
    val date = formatDate(report.createdAt, "dd/MM/yyyy HH:mm")

    private val avatarKey: String? = report.pictures.firstOrNull()
    val subtitle: String? = if (isAvatarName(avatarKey)) null else avatarKey
    /**
     * valueOf throws if the key is not the name of a PictureSource constant, so this depends on
     * isAvatarName accepting only such names.
     */
    val drawableRes: Int? = if (avatarKey != null && isAvatarName(avatarKey)) PictureSource.valueOf(avatarKey).drawableRes else null

    override fun getLayoutRes(): Int {
        // The when covers every ListItemViewLayout value, so adding a new value means adding a
        // branch here.
        return when (itemViewLayout) {
            ListItemViewLayout.TWO_LINES -> R.layout.report_item_layout
            ListItemViewLayout.CARD -> R.layout.report_item_layout
        }
    }
}
