/*
 * A Timber tree that forwards only ERROR-priority logs to Crashlytics as tagged lines, recording
 * any attached throwable as a non-fatal exception.
 */
package app.logging2

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashReportingTree : Timber.Tree() {
    var logger = FirebaseCrashlytics.getInstance()

    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        if (priority == Log.ERROR) {
            logger.log("E/$tag: $message")
            throwable?.let {
                logger.recordException(it)
            }
        }
    }
}
