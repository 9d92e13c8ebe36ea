package coroutine.runtime

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

interface Job : CoroutineContext.Element {

    /**
     * Key for [Job] instance in the coroutine context.
     */
    companion object Key : CoroutineContext.Key<Job>

    /**
     * Cancels this job with an optional cancellation [cause].
     */
    fun cancel(cause: CancellationException? = null)

    /**
     * Returns `true` when this job is active.
     */
    fun isActive(): Boolean


    fun attachChild(child: ChildJob): ChildHandle


    /**
     * Starts coroutine related to this job (if any) if it was not started yet.
     */
    fun start(): Boolean


    /**
     * By default the handler runs on completion rather than on cancelling, and invokeImmediately
     * is true. The handler receives a nullable cause.
     */
    fun invokeOnCompletion(
        onCancelling: Boolean = false,
        invokeImmediately: Boolean = true,
        handler: (Throwable?) -> Unit
    ): DisposableHandle

    fun getCancellationException(): CancellationException
}
