/*
 * Stateless command asking the navigator to empty the whole fragment back stack.
 */
package app.navigation2

object ClearBackStack : NavigationCommand()
