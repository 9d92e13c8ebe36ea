package analytics;

/**
 * The analytics module handed to AnalyticsProvider: its bindings (FirebaseAnalytics from the
 * context, and the tracker) are built by AnalyticsProvider.get() itself, so it holds nothing.
 */
public final class AnalyticsModule {
}
