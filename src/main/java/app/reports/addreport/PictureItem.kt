package app.reports.addreport

import android.net.Uri
import app.dispatch.ListItem
import com.beltarex.bravoto.R
import java.io.InputStream

/**
 * One cell of the report's picture grid: type 1 is a picked picture (uri and stream set), type 2
 * the "add a picture" placeholder (both null). The rows' bindings read the fields directly.
 */
class PictureItem(
    @JvmField val uri: Uri?,
    @JvmField val stream: InputStream?,
    @JvmField val type: Int,
    @JvmField val viewModel: AddReportViewModel
) : ListItem {
    override fun getLayoutRes(): Int =
        if (type == 1) R.layout.add_pic_item else R.layout.add_pic_button_item
}
