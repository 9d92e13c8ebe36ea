package app.logging

import timber.log.Timber

/**
 * The app's logger, writing through Timber: errors reach the crash reporter (CrashReportingTree),
 * debug lines only the planted debug trees. INFO is not used here, since ToastTree shows INFO
 * lines as toasts.
 */
object AppLogger {
    val instance: AppLogger get() = this
    val logger: AppLogger get() = this

    fun log(message: String?) = Timber.d(message)

    fun log(t: Throwable?, message: String?) = Timber.d(t, message)

    fun d(t: Throwable?, message: String?) = Timber.d(t, message)

    fun warn(message: String?) = Timber.w(message)

    fun w(message: String?) = warn(message)

    fun error(t: Throwable?, message: String?) = Timber.e(t, message)

    fun e(t: Throwable?, message: String?) = error(t, message)

    fun logError(t: Throwable?, message: String?) = error(t, message)
}
