/*
 * Keeps the onboarding-completed flag in SharedPreferences under a single key, and reads return
 * false when nothing has been saved. Writes use apply, which saves to disk asynchronously while
 * the in-memory value is visible to later reads at once.
 */
package onboarding2

import android.content.SharedPreferences
import onboarding.OnboardingStore

class OnboardingPreferences(private val sharedPreferences: SharedPreferences) : OnboardingStore {

    override fun setOnboardingCompleted(completed: Boolean) {
        sharedPreferences.edit().putBoolean(KEY_ONBOARDING_COMPLETED, completed).apply()
    }

    override fun isOnboardingCompleted(): Boolean {
        return sharedPreferences.getBoolean(KEY_ONBOARDING_COMPLETED, false)
    }

    companion object {
        private const val KEY_ONBOARDING_COMPLETED = "onboarding_completed"
    }
}
