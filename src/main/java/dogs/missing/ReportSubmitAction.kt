/*
 * Emits the dog's reportId on ReportEvents. A null reportId throws NullPointerException.
 */
package dogs.missing

import app.ui.dog.UiDog

suspend fun reportSubmitAction(report: UiDog) {
    val reportId = report.dog.reportId!!
    ReportEvents.events.emit(reportId)
}
