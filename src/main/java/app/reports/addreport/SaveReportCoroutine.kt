/*
 * Uploads the pictures, builds a found report from the view model's form fields, sends it through
 * the repository, then shows a success message, signals a refresh and pops back.
 */
package app.reports.addreport

import app.navigation2.PopBackStack
import app.report.http.HttpReportRequest
import app.report.http.HttpReportType
import app.report.http.HttpReporter
import com.beltarex.bravoto.R
import reports.presentation.RefreshSignalHolder
import ui.base2.SnackbarMessage
import java.util.Date

suspend fun saveReport(viewModel: AddReportViewModel) {
    // Pictures upload first so that their returned ids go into the report.
    val photoIds = viewModel.uploadPictures()
    val user = viewModel.user
    // Missing form values become empty strings, and an empty last name is sent as null.
    val reporter = HttpReporter(user.id, viewModel.state.firstName.value ?: "",
        viewModel.state.lastName.value?.takeIf { it.isNotEmpty() },
        viewModel.state.email.value ?: "", viewModel.state.phone.value ?: "")
    val report = HttpReportRequest(
        type = HttpReportType.found,
        createdAt = Date(),
        dogInfo = viewModel.state.notes.value?.takeIf { it.isNotEmpty() }?.let { listOf(mapOf("label" to "Note", "value" to it)) },
        location = viewModel.state.place.value ?: "",
        latitude = viewModel.state.latitude.value ?: 0.0,
        longitude = viewModel.state.longitude.value ?: 0.0,
        reporter = reporter,
        pictures = photoIds)
    viewModel.addReportUseCase.repository.createDog(report)
    // These steps run only if createDog returns without throwing; an exception skips the loading
    // reset, the message, the refresh and the navigation.
    viewModel.isLoading.value = false
    viewModel.sendUiMessage(SnackbarMessage(R.string.report_added_successfully, SnackbarMessage.Severity.SUCCESS))
    // Signal that the reports changed so they get refreshed
    RefreshSignalHolder.refreshChannel.tryEmit(true)
    viewModel.navigationChannel.onNext(PopBackStack)
}
