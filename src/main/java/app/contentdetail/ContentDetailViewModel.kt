/*
 * Holds one content item for the detail screen. The item is either handed in or fetched by id from
 * the repository on the IO dispatcher. The first read of contentHolderLiveData starts one
 * coroutine. That coroutine loads the item, logs a view-item analytics event and fills
 * contentItems with one row per link. Failures reach ContentErrorHandler: an HTTP 404 sets
 * notFound, anything else sends an error snackbar, and both cases clear isLoading.
 */
package app.contentdetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.content.Content
import app.data.search.RepositoryHolder
import app.dispatch.DogListState
import app.presentation.util.toErrorState
import app.logging.AppLogger
import links.LinkItem
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import ui.base.BaseViewModel
import ui.base2.SnackbarMessage

class ContentDetailViewModel(
        val getContentUseCase: RepositoryHolder,
        val bravotoAnalytics: AnalyticsTracker
) : BaseViewModel() {

    /**
     * Set by the fragment before contentHolderLiveData is first read.
     */
    var currentContent: Content? = null
    var contentId: String? = null

    /**
     * The content's links as rows (list_item_link).
     */
    val contentItems = DogListState<LinkItem>()
    /**
     * True only while fetchContent runs. Content passed in directly never changes it.
     */
    val isLoading = MutableLiveData<Boolean>()
    val notFound: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * The lazy start means loading happens once, on first read. Later reads return the same
     * LiveData and do not fetch again.
     */
    val contentHolderLiveData: MutableLiveData<Content> by lazy {
        val result = MutableLiveData<Content>()
        viewModelScope.launch(exceptionHandler) {
            result.value = loadContent(contentId, currentContent)
        }
        return@lazy result
    }

    // Uses the given content if present, otherwise fetches it by id
    suspend fun loadContent(id: String?, cd: Content?) =
            (cd ?: fetchContent(id!!)).also {
                bravotoAnalytics.logViewItem(it.id, it.title)
                // addAll appends rather than replaces, so each call to loadContent adds another
                // set of rows.
                contentItems.addAll(it.links.map { link -> LinkItem(link.name, link.url) })
            }

    private suspend fun fetchContent(id: String): Content {
        isLoading.value = true
        // Only the repository call runs on IO. The result comes back to the caller's context to
        // reset isLoading. If the call throws, isLoading stays true until the handler clears it.
        return withContext(Dispatchers.IO) {
            getContentUseCase.repository.getContent(id)
        }.also {
            isLoading.value = false
        }
    }

    private class ContentErrorHandler(
            private val viewModel: ContentDetailViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val errorState = exception.toErrorState()
            AppLogger.logger.error(exception, errorState.debugMessage)
            // Only an HttpException with code 404 counts as not found. Other HTTP codes and
            // non-HTTP errors become a snackbar.
            if (exception is HttpException && exception.code() == 404) {
                viewModel.notFound.value = true
            } else {
                viewModel.sendUiMessage(SnackbarMessage(errorState.errorResId, SnackbarMessage.Severity.ERROR))
            }
            viewModel.isLoading.value = false
        }
    }

    /**
     * It is declared after the lazy property, but the lazy body runs only on a read after
     * construction, so the handler is set by then.
     */
    private val exceptionHandler = ContentErrorHandler(this)
}
