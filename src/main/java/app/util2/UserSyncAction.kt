package app.util2

/**
 * The log-out confirmation's OK action.
 */
internal class UserSyncAction(
    private val viewModel: SettingsViewModel
) : Function0<Unit> {
    override fun invoke() {
        // Each call starts a new log-out in the view model's scope; repeated calls are not merged.
        viewModel.doLogOut()
    }
}
