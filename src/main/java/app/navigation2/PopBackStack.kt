/*
 * Stateless command asking the navigator to pop one fragment back-stack entry.
 */
package app.navigation2

object PopBackStack : NavigationCommand()
