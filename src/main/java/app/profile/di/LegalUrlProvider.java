/*
 * Supplies an ApiConfig or a legal-page URL depending on index: index 0 builds the config from
 * AppModule, index 1 gives the privacy-policy URL and any other index the terms URL, both in the
 * device's default language.
 */
package app.profile.di;

import java.util.Locale;

import app.api.ApiConfig;

import javax.inject.Provider;

import kotlin.text.StringsKt;

public final class LegalUrlProvider implements Provider {
    public final int index;
    public final AppModule config;

    public LegalUrlProvider(AppModule config, int index) {
        this.index = index;
        switch (index) {
            case 1:
                this.config = config;
                return;
            case 2:
                this.config = config;
                return;
            default:
                this.config = config;
                return;
        }
    }

    public String localizedUrl() {
        switch (this.index) {
            case 1:
                // The language code is appended straight after baseUrl with no separator, so a
                // baseUrl ending in a slash with language en gives .../en/privacy-policy.
                return String.format("%s%s/privacy-policy", this.config.baseUrl, Locale.getDefault().getLanguage());
            default:
                return String.format("%s%s/terms", this.config.baseUrl, Locale.getDefault().getLanguage());
        }
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                AppModule config = this.config;
                String title = config.appName + " (" + config.versionName + ")";
                // Non-production environments are appended to the title.
                String label = !StringsKt.isBlank(config.environment) && !StringsKt.equals(config.environment, "prod", true)
                        ? title + " -" + (String) config.environment : title;
                return new ApiConfig(label, config.apiClass, config.apiKey);
            case 1:
                return localizedUrl();
            default:
                return localizedUrl();
        }
    }
}
