/*
 * Maps each device kind to the lowercase string stored in value.
 */
package app.api.model

enum class DeviceType (val value: String) {
    COLLAR("collar"),
    HARNESS("harness")
}
