package com.beltarex.bravoto.dogs.di

import app.di.AppComponent

/**
 * Implemented by the application: hands the dog screens their graph for a route ("dogs",
 * "health_card", or "ownerships" with the owner roles to list).
 */
interface BravoToDogComponentProvider {
    fun provideDogComponent(route: String, roles: Array<String>? = null): AppComponent.PetsFeatureComponent
}
