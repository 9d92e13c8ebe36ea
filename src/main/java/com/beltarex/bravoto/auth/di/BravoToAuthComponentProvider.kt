package com.beltarex.bravoto.auth.di

import app.di.AppComponent

/**
 * Implemented by the application: hands the auth activity its graph.
 */
interface BravoToAuthComponentProvider {
    fun getConfig(): AppComponent.SettingsFeatureComponent
}
