package app.api

/**
 * The app's label ("App (version)", with the environment when not production) and the API
 * client it names.
 */
data class ApiConfig(val label: String, val apiClass: Any?, val apiKey: String?)
