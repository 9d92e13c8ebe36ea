/*
 * Describes starting an activity class, with optional extras and intent flags.
 */
package app.navigation2

import android.app.Activity
import android.os.Bundle

class ActivityNavigation(
        val activityClass: Class<out Activity>,
        val extras: Bundle? = null,
        val flags: Int? = null
) : NavigationCommand()
