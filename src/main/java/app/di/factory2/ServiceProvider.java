/*
 * Builds one object on each get() call, choosing the constructor by switchingId and passing it the
 * delegate's value, cast to the type that constructor takes. Ids 20, 25 and 28 build a
 * NotificationsRepositoryImpl, OnboardingPreferences and ToastTree from a NotificationsHttpApi,
 * SharedPreferences and Context. Nothing is cached, so each call asks the delegate again and
 * returns a new instance.
 */
package app.di.factory2;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltarex.bravoto.notifications.data.NotificationsHttpApi;
import app.logging2.ToastTree;
import app.notifications.data.NotificationsRepositoryImpl;
import onboarding2.OnboardingPreferences;

import javax.inject.Provider;

public final class ServiceProvider implements Provider {
    public final Provider delegate;
    /**
     * Set once at construction, so an instance builds the same type on every call.
     */
    public final int switchingId;

    public ServiceProvider(Provider delegate, int switchingId) {
        this.delegate = delegate;
        this.switchingId = switchingId;
    }

    @Override
    public Object get() {
        switch (switchingId) {
            case 0:
                // Ids 0–3 all take a DogRepository. Keep each id paired with a delegate of that type.
                DogRepository dogRepository = (DogRepository) delegate.get();
                return new LinkDeviceToDogUseCase(dogRepository);
            case 1:
                dogRepository = (DogRepository) delegate.get();
                return new GetDogTreatmentsUseCase(dogRepository);
            case 2:
                dogRepository = (DogRepository) delegate.get();
                return new AddTreatmentUseCase(dogRepository);
            case 3:
                dogRepository = (DogRepository) delegate.get();
                return new DeleteTreatmentUseCase(dogRepository);
            case 20:
                NotificationsHttpApi notificationsHttpApi = (NotificationsHttpApi) delegate.get();
                return new NotificationsRepositoryImpl(notificationsHttpApi);
            case 25:
                SharedPreferences sharedPreferences = (SharedPreferences) delegate.get();
                return new OnboardingPreferences(sharedPreferences);
            case 28:
                Context context = (Context) delegate.get();
                return new ToastTree(context);
            default:
                // Any id other than 0–3, 20, 25 and 28 throws an AssertionError carrying the id,
                // so a wrongly wired id fails on its first get() instead of returning a wrong
                // type.
                throw new AssertionError(switchingId);
        }
    }
}
