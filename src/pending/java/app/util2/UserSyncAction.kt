package app.util2

import kotlinx.coroutines.Dispatchers
import app.util.getViewModelScope
import kotlinx.coroutines.launch

internal class UserSyncAction(
    private val viewModel: BravoToProfileViewModel
) : Function0<Unit> {
    override fun invoke() {
        // Each call launches a new UserSyncCoroutine in the view model's scope; repeated calls are
        // not merged.
        viewModel.getViewModelScope().launch(Dispatchers.Default, block = UserSyncCoroutine(viewModel))
    }
}
