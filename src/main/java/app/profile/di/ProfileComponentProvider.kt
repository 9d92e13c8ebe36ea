package app.profile.di

import app.di.AppComponent

/**
 * Implemented by the application: hands the profile screens their graph.
 */
interface ProfileComponentProvider {
    fun profileComponent(): AppComponent.ContentFeatureComponent
}
