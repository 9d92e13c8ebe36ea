package app.util2

import kotlinx.coroutines.CoroutineScope

internal class UserLoadCoroutine(
    private val viewModel: BravoToProfileViewModel
) {
    /**
     * Runs loadUser in the caller's coroutine; no new coroutine is launched.
     */
    suspend fun invokeWithScope(scope: CoroutineScope) {
        viewModel.loadUser()
    }
}
