/*
 * Groups a coroutine exception handler that logs failures with a check for avatar names; callers
 * reach both through this object.
 */
package app.avatar

import app.logging.AppLogger
import app.presentation.util.toErrorState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import java.util.regex.Pattern

/**
 * Callers reach these as Dispatchers.exceptionHandler and Dispatchers.isAvatarName.
 */
object Dispatchers {

    val exceptionHandler: CoroutineExceptionHandler = LoggingExceptionHandler(CoroutineExceptionHandler.Key)

    private class LoggingExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        // Converts the throwable with toErrorState and logs the original exception with the
        // converted state's debugMessage; nothing is rethrown.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val uiException = exception.toErrorState()
            AppLogger.logger.log(exception, uiException.debugMessage)
        }
    }

    fun isAvatarName(name: String?): Boolean {
        // Null gives false; otherwise the whole name must match, so "avatar_3" passes but
        // "avatar_12" and "my_avatar_3" fail.
        return if (name == null) false else Pattern.compile("avatar_[0-9]")
            .matcher(name).matches()
    }
}
