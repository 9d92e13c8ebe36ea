/*
 * Appends the view model's next fetched page of items to the target list.
 */
package app.pagination

import app.dispatch.ListItem

class ListLoadAction(private val target: MutableList<ListItem>, private val viewModel: PaginatedViewModel<Any?>) {
    suspend operator fun invoke() {
        target.addAll(viewModel.fetchPage())
    }
}
