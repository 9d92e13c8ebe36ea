/*
 * A PageLoader of Tag items that adds no operations of its own.
 */
package app.di.factory2

import app.api.model.Tag
import app.pagination.PageLoader

interface TreatmentPageRepository : PageLoader<Tag> {
}
