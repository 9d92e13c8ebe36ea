package app.coroutines

import app.logging.AppLogger
import app.presentation.util.toErrorState
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Logs a failure of a coroutine launched from a screen; the screen stays as it is.
 */
val defaultExceptionHandler = CoroutineExceptionHandler { _, throwable ->
    AppLogger.error(throwable, throwable.toErrorState().debugMessage)
}

/**
 * The same handler under the name the app-wide launches use.
 */
val appExceptionHandler: CoroutineExceptionHandler = defaultExceptionHandler
