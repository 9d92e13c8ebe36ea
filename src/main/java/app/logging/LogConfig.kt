/*
 * Bundles the settings for one logging setup and refuses, at construction, any setup without a
 * log-in method.
 */
package app.logging

import android.app.Activity
import app.auth2.LogMethod
import kotlin.reflect.KClass

class LogConfig internal constructor(
    val tag: String,
    val logMethods: List<LogMethod>,
    val priority: Int,
    val enabled: Boolean,
    val activityType: KClass<out Activity>,
    var requestCode: Int?,
    val debug: Boolean
) {

    /**
     * Runs on every construction, so an existing LogConfig holds at least one LogMethod;
     * requestCode alone can change afterwards.
     */
    init {
        if (logMethods.isEmpty()) {
            throw IllegalStateException("Did you enabled at least one log in method?")
        }
    }


}
