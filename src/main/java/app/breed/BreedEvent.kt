package app.breed

/**
 * What the breed step asks its screen to do.
 */
sealed class BreedEvent

/**
 * Opens the dialog that adds a breed typed by the user.
 */
object AddBreed : BreedEvent()
