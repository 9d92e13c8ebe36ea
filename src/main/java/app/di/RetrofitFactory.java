package app.di;

import com.google.gson.Gson;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Builds the Retrofit from the given Gson and client providers on every call; the component
 * scopes it.
 */
public final class RetrofitFactory implements Provider<Retrofit> {
    public final NetworkModule module;
    public final Provider<Gson> gsonProvider;
    public final Provider<OkHttpClient> clientProvider;

    public RetrofitFactory(NetworkModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public Retrofit get() {
        return module.provideRetrofit(gsonProvider.get(), clientProvider.get());
    }
}
