/*
 * Notification settings; notificationIcon is null when no icon is given.
 */
package app.notifications2

import android.app.Activity

data class Config(
    val defaultTargetActivity: Class<out Activity>,
    val flavor: String,
    val notificationIcon: Int? = null
)
