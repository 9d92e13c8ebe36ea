package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltarex.bravoto.presentation.BravoToApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

import analytics2.AnalyticsWrapper;
import app.analytics.FirebaseAnalyticsTracker;
import app.notifications2.NotificationsManager;
import app.session2.BravoToSession;
import onboarding.IsOnboardingCompletedUseCase;
import onboarding.OnboardingState;
import onboarding2.OnboardingPreferences;

/**
 * Builds one app-wide object, chosen by switchingId, from the application context held by the
 * module. Each get() builds a new instance; AppComponent scopes the ones that must stay single.
 */
public final class ModuleProviderFactory implements Provider {
    public final ContextHolder module;
    public final int switchingId;

    public ModuleProviderFactory(ContextHolder module, int switchingId) {
        this.module = module;
        this.switchingId = switchingId;
    }

    @Override
    public Object get() {
        Context context = module.context;
        switch (switchingId) {
            case 0:
                return context;
            case 1:
                return new AnalyticsWrapper(new FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(context)));
            case 2:
                // The manager reads its push bindings from the application's notification component.
                BravoToApp app = (BravoToApp) context;
                return new NotificationsManager(app::getNotificationComponent);
            case 3:
                SharedPreferences preferences = context.getSharedPreferences("onboarding", Context.MODE_PRIVATE);
                return new OnboardingState(new IsOnboardingCompletedUseCase(new OnboardingPreferences(preferences)));
            case 5:
                // The session reads its repository and notifications manager from the application's
                // messaging component.
                BravoToApp application = (BravoToApp) context;
                return new BravoToSession(application::getMessagingComponent);
            default:
                throw new AssertionError(switchingId);
        }
    }
}
