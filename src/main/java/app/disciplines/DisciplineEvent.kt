package app.disciplines

/**
 * What the disciplines step asks its screen to do.
 */
sealed class DisciplineEvent

/**
 * Opens the dialog that adds a discipline typed by the user.
 */
object AddDiscipline : DisciplineEvent()
