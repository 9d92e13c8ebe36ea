/*
 * Completion handler that calls handler at most once. invoke and complete both go through a
 * compare-and-set of _invoked from 0 to 1, so repeated or concurrent calls after the first are
 * dropped.
 */
package coroutine.runtime

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class OnceCompletionHandler(
    val handler: (Throwable?) -> Unit
) : CompletionHandlerBase(){

    /**
     * AtomicIntegerFieldUpdater requires a volatile Int field, which it finds by the name
     * "_invoked".
     */
    @Volatile
    private var _invoked: Int = 0

    override fun invoke(cause: Throwable?) {
        complete(cause)
    }

    override fun complete(cause: Throwable?) {
        if (invokedUpdaterField.compareAndSet(this, 0, 1)) {
            handler(cause)
        }
    }

    companion object {
        val invokedUpdaterField: AtomicIntegerFieldUpdater<OnceCompletionHandler> =
            AtomicIntegerFieldUpdater.newUpdater(
                OnceCompletionHandler::class.java,
                "_invoked",
            )
    }
}
