/*
 * Pairs a treatment with UiDate wrappers for its start and renewal dates, both in dd/MM/yyyy form.
 */
package app.dogs.treatment

import app.api.model.Treatment
import app.binding4.UiDate

data class UiTreatment(
    val treatment: Treatment
) {
    val startDateFormat: UiDate = UiDate(treatment.start, "dd/MM/yyyy")
    val endDateFormat: UiDate = UiDate(treatment.renewalDate, "dd/MM/yyyy")
}
