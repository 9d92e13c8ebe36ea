package app.list.presentation

import kotlinx.coroutines.CoroutineScope
import reports.presentation.searchTextChangedDebounce

/**
 * The search that BravoToListViewModel.onSearchTextChanged launches for one text change.
 */
internal class SearchTextChangedJob(
    private val viewModel: BravoToListViewModel,
    private val text: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Debounce typing before querying: a newer text cancels this job during the 300 ms wait.
        searchTextChangedDebounce()
        viewModel.getContents.run {
            // Queries of two characters or fewer clear the search
            val query = text?.let { string ->
                if(string.length > 2) {
                    string
                } else {
                    null
                }
            }
            // Does nothing when both the new and the active query are null. For example,
            // typing "ab" with no active search causes no reload.
            if(query != null || filterState.query != null) {
                filterState.query = query
                reset()
                viewModel.refresh()
            }
        }
    }
}
