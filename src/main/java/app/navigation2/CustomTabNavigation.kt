/*
 * Describes opening a URL in a Custom Tab with two toolbar colors.
 */
package app.navigation2

class CustomTabNavigation(val url: String, val toolbarColor : Int, val secondaryToolbarColor: Int) : NavigationCommand()
