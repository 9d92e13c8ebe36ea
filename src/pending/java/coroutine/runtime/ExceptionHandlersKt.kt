package coroutine.runtime

import kotlin.coroutines.CoroutineContext

//this file is for handling coroutine exceptions in the context of the exception handler service loader

internal val handlers: List<CoroutineExceptionHandler> =
    ServiceLoaderHelper.load().asSequence().toList()

/**
 * Every loaded handler is called, and the thread's uncaught handler always receives the exception
 * afterwards.
 */
internal fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    for (handler in handlers) {
        try {
            handler.handleException(context, exception)
        } catch (t: Throwable) {
            // Use thread's handler if custom handler failed to handle exception
            val currentThread = Thread.currentThread()
            // If the handler rethrew the same exception, it is reported as it is. Otherwise the
            // original is attached as suppressed.
            val errorInHandling = if (exception === t) exception else RuntimeException(
                "Exception while trying to handle coroutine exception",
                t
            ).apply { addSuppressed(exception) }
            currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, errorInHandling)
        }
    }
    val currentThread = Thread.currentThread()
    // addSuppressed can throw, and a failure to attach the context must not stop the report.
    runCatching { exception.addSuppressed(DiagnosticCoroutineContextException(context)) }
    currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, exception)
}
