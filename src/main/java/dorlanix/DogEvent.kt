package dorlanix

/**
 * One-off event of the dog screens. A plain instance carries nothing and is set to clear a handled
 * event.
 */
open class DogEvent
