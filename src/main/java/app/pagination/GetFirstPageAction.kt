package app.pagination

import app.dispatch.ListItem

class GetFirstPageAction(private val viewModel: PaginatedViewModel<Any?>) {
    var resultHolder: List<ListItem>? = null

    suspend operator fun invoke() {
        // Stays null when fetchNextPage returns null; otherwise items go through itemMapper.
        resultHolder = viewModel.pageSource.fetchNextPage()?.map {
            viewModel.itemMapper(it)
        }
    }
}
