/*
 * Carries no data; the navigator starts a result request from the container fragment.
 */
package app.navigation2

class ForResultNavigation : NavigationCommand()
