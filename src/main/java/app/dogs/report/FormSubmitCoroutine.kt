/*
 * Navigates to the start first, then emits this report's id as an event.
 */
package app.dogs.report

import app.util.navigateToStart
import dogs.missing.ReportEvents

internal suspend fun FormViewModel.submitReport() {
    navigationChannel.navigateToStart()
    ReportEvents.events.emit(reportId)
}
