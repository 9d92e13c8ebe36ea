package app.di;

import com.beltarex.bravoto.profile.data.UserHttpApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * What source must yield depends on the id: a Retrofit for 0 (gives the UserHttpApi), a
 * UserHttpApi for any other id (gives the user repository). A mismatch throws ClassCastException.
 */
public final class NetworkModuleFactory implements Provider {
    public final NetworkModule module;
    public final Provider source;
    public final int switchingId;

    public NetworkModuleFactory(NetworkModule module, Provider source, int switchingId) {
        this.module = module;
        this.source = source;
        this.switchingId = switchingId;
    }

    @Override
    public Object get() {
        switch (switchingId) {
            case 0:
                return module.provideUserHttpApi((Retrofit) source.get());
            default:
                return module.provideUserRepository((UserHttpApi) source.get());
        }
    }
}
