/*
 * A list row for the dog_treatment_item layout that holds a treatment's name, type and dd/MM/yyyy
 * start date. These are computed once at construction, and a null formatted date throws.
 */
package app.dogs.treatment

import app.api.model.Treatment
import app.api.model.TreatmentType
import app.dispatch.ListItem
import app.utils.formatDate
import com.beltarex.bravoto.R

class HealthCardItem (
    val treatment: Treatment
    ) : ListItem {
    val title: String = treatment.name
    val date: String = formatDate(treatment.start, "dd/MM/yyyy")!!
    val provider: TreatmentType = treatment.type
    override fun getLayoutRes(): Int = R.layout.dog_treatment_item
}
