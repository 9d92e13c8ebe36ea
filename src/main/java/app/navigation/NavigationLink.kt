/*
 * Sealed root for navigation targets, so a when over them can be exhaustive.
 */
package app.navigation

sealed class NavigationLink
