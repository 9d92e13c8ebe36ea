/*
 * Turns on crash collection and tags each crash report with fixed version, version code and flavor
 * keys whenever an instance is constructed.
 */
package app.crashreporting

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsSetup {
    init {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCustomKey("BravoTo version", "1.0.0(1002)")
        crashlytics.setCustomKey("VERSION_CODE", 1002.toString())
        crashlytics.setCustomKey("FLAVOR", "production")
    }
}
