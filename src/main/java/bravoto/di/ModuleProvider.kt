/*
 * Exposes a ModuleScope to implementers through one getModule call.
 */
package bravoto.di

interface ModuleProvider {
    fun getModule(): ModuleScope
}
