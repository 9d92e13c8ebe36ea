package bravoto.reports.detail

import android.content.Intent
import android.net.Uri
import android.view.View

/**
 * The found report's contact buttons (each shown only when the reporter gave that contact): kind 0
 * (action) dials the reporter's phone, kind 1 (back) writes to the reporter's e-mail.
 */
class ReportClickListener(private val fragment: ReportDetailsFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val reporter = fragment.getViewModel<BravoToReportDetailsViewModel>().reportLiveData.value?.report?.reporter ?: return
        val intent = if (kind == 0) {
            Intent(Intent.ACTION_DIAL, Uri.parse("tel:${reporter.phoneNumber}"))
        } else {
            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${reporter.email}"))
        }
        fragment.startActivity(intent)
    }
}
