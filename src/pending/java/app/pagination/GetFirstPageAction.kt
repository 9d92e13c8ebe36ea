package app.pagination

import app.dispatch.ListItem

class GetFirstPageAction(private val viewModel: PaginatedViewModel<Any?>) {
    var resultHolder: List<ListItem>? = null

    suspend operator fun invoke() {
        // Stays null when fetchNext returns null; otherwise items go through itemMapper.
        resultHolder = viewModel.pageSource.fetchNext()?.map {
            viewModel.itemMapper(it)
        }
    }
}
