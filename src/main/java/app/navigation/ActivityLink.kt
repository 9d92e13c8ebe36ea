/*
 * Describes a navigation target that opens an Activity class with optional extras, giving links
 * value equality over those two fields.
 */
package app.navigation

import android.app.Activity
import android.os.Bundle
import kotlin.reflect.KClass

/**
 * Navigation link for start internal [Activity]
 */
class ActivityLink(val activityClass: KClass<out Activity>, val extras: Bundle?) : NavigationLink() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivityLink) return false

        if (activityClass != other.activityClass) return false
        // Extras compare through Bundle.equals; two null bundles match.
        if (extras != other.extras) return false

        return true
    }

    override fun hashCode(): Int {
        var result = activityClass.hashCode()
        // Null extras hash as 0, which keeps hashCode consistent with equals.
        result = 31 * result + (extras?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BravoToInternalActivityLink(activityClass=$activityClass, extras=$extras)"
    }
}
