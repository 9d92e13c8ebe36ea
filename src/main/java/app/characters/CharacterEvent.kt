package app.characters

/**
 * What the character step asks its screen to do.
 */
sealed class CharacterEvent

/**
 * Opens the dialog that adds a character typed by the user.
 */
object AddCharacter : CharacterEvent()
