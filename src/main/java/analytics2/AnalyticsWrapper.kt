/*
 * Holds an AnalyticsTracker in a public property and adds no behaviour.
 */
package analytics2

import app.analytics.AnalyticsTracker

class AnalyticsWrapper(val bravotoAnalytics: AnalyticsTracker)
