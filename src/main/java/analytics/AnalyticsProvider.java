package analytics;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;
import app.analytics.FirebaseAnalyticsTracker;

/**
 * Provider whose kind selects what get() returns. Kind 0 builds a FirebaseAnalytics from the
 * context provider. Any other kind builds a FirebaseAnalyticsTracker on it.
 */
public final class AnalyticsProvider
    implements Provider<Object>
{
    public final int kind;

    public AnalyticsProvider(AnalyticsModule module, Provider<Context> contextProvider, int i)
    {
        kind = i;
        // Both branches store the same fields, so kind only matters in get().
        if (i != 1)
        {
            this.module = module;
            this.contextProvider = contextProvider;
            return;
        } else
        {
            this.module = module;
            this.contextProvider = contextProvider;
            return;
        }
    }

    @Override
    public Object get()
    {
        switch (kind)
        {
        default:
            // Any kind but 0 wraps the context's FirebaseAnalytics in the tracker.
            FirebaseAnalyticsTracker tracker = new FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(contextProvider.get()));
            return tracker;

        // getInstance needs the Context that the provider returns.
        case 0:
            Context context = contextProvider.get();
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
            return analytics;
        }
    }

    public final AnalyticsModule module;
    public final Provider<Context> contextProvider;
}
