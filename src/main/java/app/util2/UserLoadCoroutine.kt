package app.util2

import kotlinx.coroutines.CoroutineScope

internal class UserLoadCoroutine(
    private val viewModel: SettingsViewModel
) {
    /**
     * Runs refresh in the caller's coroutine; no new coroutine is launched.
     */
    suspend fun invokeWithScope(scope: CoroutineScope) {
        viewModel.refresh()
    }
}
