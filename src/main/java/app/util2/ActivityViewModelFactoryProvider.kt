package app.util2

import app.main.MainFragment

internal class ActivityViewModelFactoryProvider(
    private val activity: MainFragment
) : Function0<ActivityViewModelFactory> {
    /**
     * Builds a new factory per call; activity.viewModelProvider is read only when create runs.
     */
    override fun invoke(): ActivityViewModelFactory = ActivityViewModelFactory(activity)
}
