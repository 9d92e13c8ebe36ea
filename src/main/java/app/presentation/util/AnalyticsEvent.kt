package app.presentation.util

/**
 * Sign-up and log-in methods; value is sent as the analytics METHOD parameter.
 */
enum class AnalyticsEvent(val value: String) {
    EMAIL_PWD("email_pwd")
}
