package analytics2

import app.presentation.util.BravoToAnalytics

/**
 * Holds the analytics instance and adds no behaviour of its own.
 */
class AnalyticsWrapper(val bravotoAnalytics: BravoToAnalytics)
