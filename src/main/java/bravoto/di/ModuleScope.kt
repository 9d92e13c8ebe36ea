/*
 * Declares a ModuleScope type holding a nested Marker interface; neither declares any members.
 */
package bravoto.di

interface ModuleScope {
    interface Marker
}
