package app.util2

internal class ActivityViewModelFactoryProvider(
    private val activity: HostActivity
) : Function0<ActivityViewModelFactory> {
    /**
     * Builds a new factory per call; activity.factory is read only when create runs.
     */
    override fun invoke(): ActivityViewModelFactory = ActivityViewModelFactory(activity)
}
