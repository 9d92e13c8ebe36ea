package dogs.detail

/**
 * Action of the dog info screen (DeleteDog, DeleteOwnership).
 */
open class DorlaNix
