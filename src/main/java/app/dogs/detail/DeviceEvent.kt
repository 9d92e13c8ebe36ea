package app.dogs.detail

/**
 * Event of the dog devices list. A plain instance carries nothing and is set to clear a handled
 * event.
 */
open class DeviceEvent
