/*
 * Closed set of navigation commands that Navigator's when dispatches over.
 */
package app.navigation2

sealed class NavigationCommand
