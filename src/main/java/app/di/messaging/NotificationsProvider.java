/*
 * Returns one of three notification dependencies, chosen by switchingId and drawn from the single
 * retrofitProvider. Id 0 treats that provider's value as a Retrofit and creates a
 * NotificationsHttpApi from it. Id 1 passes the value through as a NotificationsRepositoryImpl.
 * Any other id treats it as a Context and opens a preferences store. The provider must yield the
 * type its id casts to, or get() throws ClassCastException.
 */
package app.di.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltarex.bravoto.notifications.data.NotificationsHttpApi;

import javax.inject.Provider;

import app.notifications.data.NotificationsRepositoryImpl;
import app.notifications2.Config;
import retrofit2.Retrofit;

public final class NotificationsProvider implements Provider {
    public final Config module;
    public final Provider retrofitProvider;
    public final int switchingId;

    public NotificationsProvider(Config module, Provider retrofitProvider, int switchingId) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.switchingId = switchingId;
    }

    @Override
    public Object get() {
        switch (switchingId) {
            case 0:
                Retrofit retrofit = (Retrofit) retrofitProvider.get();
                return retrofit.create(NotificationsHttpApi.class);
            case 1:
                NotificationsRepositoryImpl repository = ((NotificationsRepositoryImpl) retrofitProvider.get());
                return repository;
            default:
                Context context = (Context) retrofitProvider.get();
                // Context returns the same SharedPreferences object for one name within a process,
                // so every call here shares the one private "notifications" store.
                SharedPreferences sharedPreferences = context.getSharedPreferences("notifications", Context.MODE_PRIVATE);
                return sharedPreferences;
        }
    }
}
