/*
 * Performs one password change for ModifyPwdViewModel: loading on, password sent on the IO
 * dispatcher, loading off, success snackbar, then back navigation.
 */
package app.util2

import app.navigation2.BackPressed
import com.beltarex.bravoto.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.base2.SnackbarMessage

class ModifyPasswordContinuation(
    private val viewModel: ModifyPwdViewModel,
    private val newPassword: String
) {
    suspend operator fun invoke() = with(viewModel) {
        isLoading.value = true
        withContext(Dispatchers.IO) {
            bravotoAuth.modifyPasswordUseCase.repository.modifyPassword(newPassword)
        }
        // Reached only on success; if the call throws, the view model's errorHandler clears
        // loading instead.
        isLoading.value = false
        sendUiMessage(SnackbarMessage(R.string.profile_modify_pwd_success))
        viewModel.navigationChannel.onNext(BackPressed)
    }
}
