package coroutine.runtime

import kotlin.coroutines.CoroutineContext

interface CoroutineExceptionHandler : CoroutineContext.Element {

    /**
     * A context holds at most one element under this key.
     */
    companion object Key : CoroutineContext.Key<CoroutineExceptionHandler>

    /**
     * Handles uncaught [exception] in the given [context].
     */
    fun handleException(context: CoroutineContext, exception: Throwable)
}
