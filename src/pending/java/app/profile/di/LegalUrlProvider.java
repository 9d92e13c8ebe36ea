package app.profile.di;

import java.util.Locale;

import app.api.ApiConfig;

import app.dispatch.StringFormatter;

import inject.Provider;

import reflect.KClassRef;

import text.StringComparison;
import text.StringUtils;

/**
 * Index 0 builds an ApiConfig. Index 1 yields the privacy-policy URL, and every other index yields
 * the terms URL.
 */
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
                // No separator is added between baseUrl and the language, so any slash must
                // already end baseUrl. The language is read from the default locale on every call.
                return StringFormatter.format(new Object[]{(String) this.config.baseUrl, Locale.getDefault().getLanguage()}, 2, "%s%s/privacy-policy", "format(format, *args)");
            default:
                return StringFormatter.format(new Object[]{(String) this.config.baseUrl, Locale.getDefault().getLanguage()}, 2, "%s%s/terms", "format(format, *args)");
        }
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                AppModule config = this.config;
                String title = (String) config.appName + " (" + config.versionName + ")";
                // Non-production environments are appended to the title.
                String label = !StringUtils.isBlank((String) config.environment) && !StringComparison.equals((String) config.environment, "prod", true)
                        ? title + " -" + (String) config.environment : title;
                return new ApiConfig(label, (KClassRef) config.apiClass, config.apiKey);
            case 1:
                return localizedUrl();
            default:
                return localizedUrl();
        }
    }
}
