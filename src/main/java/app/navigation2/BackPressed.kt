package app.navigation2

/**
 * Stateless command asking the navigator to trigger the activity's back handling.
 */
object BackPressed : NavigationCommand()
