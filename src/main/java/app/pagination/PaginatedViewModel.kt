package app.pagination

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dispatch.DogListState
import app.dispatch.ListItem
import app.logging.AppLogger
import ui.base2.SnackbarMessage
import app.presentation.util.toErrorState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.base.BaseViewModel

/**
 * Base view model performing paged dataset loading.
 *
 * The results can be refreshed (throwing the existing ones away).
 */
abstract class PaginatedViewModel<T> : BaseViewModel() {

    abstract val pageSource: PaginatedUseCase<T>
    abstract val itemMapper: (T) -> ListItem

    /**
     * State of the view
     */
    val initialLoading = MutableLiveData<Boolean>(true)
    val endReached = MutableLiveData<Boolean>(false)
    val loading = MutableLiveData(true)
    val refreshing = MutableLiveData<Boolean>()

    /**
     * List items. Is filled with the first page when first accessed.
     */
    val items: DogListState<ListItem> by lazy {
        // The first page is requested on first access to items, and a failure is handled by
        // refreshErrorHandler.
        DogListState<ListItem>().also {
            viewModelScope.launch(refreshErrorHandler) {
                it.addAll(fetchPage())
            }
        }
    }


    //region Data loading

    /**
     * Receives arguments for subclasses; does nothing by default.
     */
    open fun setArguments(arguments: Map<String, Any?>) {
        // Override in child classes for arguments loading
    }

    /**
     * A null page from the source means there are no more pages. In that case this marks the end
     * and returns an empty list.
     */
    internal suspend fun fetchPage(): List<ListItem> {
        initialLoading.value = true
        loading.value = true
        // The fetch and mapping run on IO. LiveData values are set back on the caller's context,
        // because setValue requires the main thread.
        val result = withContext(Dispatchers.IO) { pageSource.fetchNextPage()?.map { itemMapper(it) } }
        loading.value = false
        initialLoading.value = false
        refreshing.value = false

        if (result == null) {
            endReached.value = true
            return emptyList()
        }
        return result
    }

    fun loadNextPage() {
        viewModelScope.launch(loadMoreErrorHandler) {
            // Read before the placeholder is added, so this is true only when no items are loaded
            // yet.
            initialLoading.value = items.isEmpty();
            loading.value = true;
            items.add(LoadingItem());
            val result = withContext(Dispatchers.IO) { pageSource.fetchNextPage()?.map { itemMapper(it) } }
            // The placeholder is expected to still be the last item here.
            items.removeAt(items.size - 1);
            loading.value = false;
            initialLoading.value = false
            refreshing.value = false
            if (result == null) {
                endReached.value = true;
            } else
                items.addAll(result)
        }
    }
    //endregion

    //region Sub actions

    fun refresh() {
        refreshing.value = true
        // Marked loading before the list is cleared: the emptied list's end-of-list listener must
        // not load page 0 a second time while the first page is being fetched again.
        loading.value = true
        // The source is reset before the list is cleared, so the next fetch starts from the first
        // page.
        pageSource.reset()
        items.clear()
        endReached.value = false
        viewModelScope.launch(Dispatchers.Main + refreshErrorHandler) {
            items.addAll(fetchPage())
        }
    }

    /**
     * Error handler for the first page load.
     */
    private val refreshErrorHandler = CoroutineExceptionHandler { _, exception ->
        val errorState = exception.toErrorState()
        AppLogger.error(exception, errorState.debugMessage)
        sendUiMessage(SnackbarMessage(errorState.errorResId, severity = SnackbarMessage.Severity.ERROR))
        // Setting endReached after a failure stops further paging until refresh().
        loading.value = false; initialLoading.value = false; endReached.value = true; refreshing.value = false
    }

    /**
     * Error handler for loading the next page; also removes the trailing loading item.
     */
    private val loadMoreErrorHandler = CoroutineExceptionHandler { _, exception ->
        val errorState = exception.toErrorState()
        AppLogger.error(exception, errorState.debugMessage)
        sendUiMessage(SnackbarMessage(errorState.errorResId, severity = SnackbarMessage.Severity.ERROR))
        // The failure may happen before the placeholder was added or after it was removed, so it
        // is removed only if it is still last.
        if (items.lastOrNull() is LoadingItem)
            items.removeAt(items.lastIndex)
        loading.value = false; initialLoading.value = false; endReached.value = true; refreshing.value = false
    }
    //endregion
}
