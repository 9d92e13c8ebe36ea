/*
 * Paginated view model for Treatment items. setArguments stores a health card id and a date on the
 * use case that also serves as the page source, and the base class maps each loaded Treatment to a
 * HealthItemState row built with the context's resources.
 */
package ralbetix

import android.content.Context
import app.api.model.Treatment
import app.di.factory2.GetRalbeTixUseCase
import app.dispatch.ListItem
import app.pagination.PaginatedUseCase
import app.pagination.PaginatedViewModel
import org.threeten.bp.LocalDate
import healthcarditem.HealthItemState

class HealthItemViewModel (
    private val getRalbeTix: GetRalbeTixUseCase,
    private val context: Context
) : PaginatedViewModel<Treatment>() {

    /**
     * pageSource is the same object as getRalbeTix, so setArguments configures what the
     * pagination reads.
     */
    override val pageSource: PaginatedUseCase<Treatment> = getRalbeTix
    override val itemMapper: (Treatment) -> ListItem = {
        HealthItemState(it, context.resources)
    }

    override fun setArguments(arguments: Map<String, Any?>) {
        // Both keys must be present with these exact types. A missing, null or differently typed
        // value throws on the cast.
        val healthCardId = arguments["healthCardID"] as String
        val date = arguments["date"] as LocalDate
        getRalbeTix.date = date
        getRalbeTix.healthCardId = healthCardId
    }
}
