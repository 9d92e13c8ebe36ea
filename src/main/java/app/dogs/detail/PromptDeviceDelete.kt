/*
 * A DeviceEvent carrying the id of the device to be deleted.
 */
package app.dogs.detail

data class PromptDeviceDelete(
    val deviceId: String
) : DeviceEvent()
