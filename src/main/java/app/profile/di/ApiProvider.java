/*
 * Serves one of three objects chosen by index: index 0 builds a LogInComponent from a Context,
 * index 1 creates the UserHttpApi implementation from a Retrofit instance, and any other index
 * returns the UserRepositoryImpl from the inner provider unchanged. The same inner provider feeds
 * every case, so what it must yield depends on the index the instance was built with.
 */
package app.profile.di;

import android.content.Context;

import com.beltarex.bravoto.profile.data.UserHttpApi;

import java.util.Objects;

import profile.data.UserRepositoryImpl;

import retrofit2.Retrofit;

import app.login.LogInComponent;

import com.beltarex.bravoto.auth.di.BravoToAuthComponentProvider;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ApiProvider implements Provider {
    public final int index;
    public final AppModule module;
    /**
     * Yields a Context only for index 0; index 1 expects a Retrofit and other indexes a
     * UserRepositoryImpl, and a mismatch fails with ClassCastException in get.
     */
    public final Provider contextProvider;

    public ApiProvider(AppModule module, Provider context, int index) {
        this.index = index;
        // Every branch stores the same two values; index matters only in get.
        switch (index) {
            case 1:
                this.module = module;
                this.contextProvider = context;
                return;
            case 2:
                this.module = module;
                this.contextProvider = context;
                return;
            default:
                this.module = module;
                this.contextProvider = context;
                return;
        }
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                AppModule appModule = module;
                Context context = (Context) contextProvider.get();
                // A null module or a null provider result throws here, before any object is built.
                Objects.requireNonNull(appModule);
                Intrinsics.checkNotNullParameter(context, "context");
                // The Context is cast to BravoToAuthComponentProvider. A Context that does not
                // implement it throws ClassCastException.
                return new LogInComponent((BravoToAuthComponentProvider) context);
            case 1:
                AppModule appModule2 = module;
                Retrofit retrofit = (Retrofit) contextProvider.get();
                Objects.requireNonNull(appModule2);
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                Object create = retrofit.create(UserHttpApi.class);
                Intrinsics.checkNotNullExpressionValue(create, "retrofit.create(UserHttpApi::class.java)");
                return (UserHttpApi) create;
            default:
                AppModule appModule3 = module;
                UserRepositoryImpl userRepositoryImpl = (UserRepositoryImpl) contextProvider.get();
                Objects.requireNonNull(appModule3);
                Intrinsics.checkNotNullParameter(userRepositoryImpl, "repository");
                return userRepositoryImpl;
        }
    }
}
