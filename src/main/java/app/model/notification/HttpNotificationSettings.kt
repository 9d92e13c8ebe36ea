/*
 * Carries five on/off notification preferences that Gson reads under camelCase JSON keys, and
 * copies them unchanged into NotificationSettings through toSettings. equals compares all five
 * flags and hashCode folds the same five, so the two stay consistent when instances are used as
 * map keys or in sets.
 */
package app.model.notification

import app.notifications.NotificationSettings

class HttpNotificationSettings(
        @com.google.gson.annotations.SerializedName("missingReportCreated") private val missingReportCreated: Boolean,
        @com.google.gson.annotations.SerializedName("subOwnerAccept") private val subOwnerAccept: Boolean,
        @com.google.gson.annotations.SerializedName("subOwnerReject") private val subOwnerReject: Boolean,
        @com.google.gson.annotations.SerializedName("subOwnerRevoked") private val subOwnerRevoked: Boolean,
        @com.google.gson.annotations.SerializedName("subOwnerRequested") private val subOwnerRequested: Boolean
) {

    /**
     * Performs no validation or defaulting; each Boolean goes to the NotificationSettings argument
     * of the same name, so the JSON values reach the settings as decoded.
     */
    fun toSettings(): NotificationSettings {
        return NotificationSettings(
                missingReportCreated = missingReportCreated,
                subOwnerAccept = subOwnerAccept,
                subOwnerReject = subOwnerReject,
                subOwnerRevoked = subOwnerRevoked,
                subOwnerRequested = subOwnerRequested
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HttpNotificationSettings) return false

        if (missingReportCreated != other.missingReportCreated) return false
        if (subOwnerAccept != other.subOwnerAccept) return false
        if (subOwnerReject != other.subOwnerReject) return false
        if (subOwnerRevoked != other.subOwnerRevoked) return false
        if (subOwnerRequested != other.subOwnerRequested) return false

        return true
    }

    override fun hashCode(): Int {
        // Each flag counts as 1 or 0 and is folded with 31. For example, only missingReportCreated
        // true gives 1, then 31, 961, 29791 and finally 923521, while only subOwnerRequested true
        // gives 1, so different flags produce different hashes.
        var result = if (missingReportCreated) 1 else 0
        result = 31 * result + (if (subOwnerAccept) 1 else 0)
        result = 31 * result + (if (subOwnerReject) 1 else 0)
        result = 31 * result + (if (subOwnerRevoked) 1 else 0)
        result = 31 * result + (if (subOwnerRequested) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "HttpNotificationSettings(missingReportCreated=$missingReportCreated, subOwnerAccept=$subOwnerAccept, subOwnerReject=$subOwnerReject, subOwnerRevoked=$subOwnerRevoked, subOwnerRequested=$subOwnerRequested)"
    }

}
