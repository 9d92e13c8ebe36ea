package app.di;

import javax.inject.Provider;

/**
 * Id 0 yields the Gson, any other id the OkHttpClient; both are built anew on every call.
 */
public final class NetworkModuleProvider implements Provider {
    public final NetworkModule module;
    public final int switchingId;

    public NetworkModuleProvider(NetworkModule module, int switchingId) {
        this.module = module;
        this.switchingId = switchingId;
    }

    @Override
    public Object get() {
        switch (switchingId) {
            case 0:
                return module.provideGson();
            default:
                return module.provideOkHttpClient();
        }
    }
}
