/*
 * Builds the ConfigHolder on construction from the content feature component, taking the config
 * source from its app component and the config store directly.
 */
package app.config

import app.di.AppComponent
import app.profile.di.ProfileComponentProvider

class ConfigInjector(componentProvider: ProfileComponentProvider){
    var config: ConfigHolder

    init {
        // Throws ClassCastException unless the provider's component is a ContentFeatureComponent.
        val contentComponent: AppComponent.ContentFeatureComponent = componentProvider.component as AppComponent.ContentFeatureComponent
        config = ConfigHolder(contentComponent.appComponent.configSourceProvider.get(), contentComponent.configStoreProvider.get())
    }
}
