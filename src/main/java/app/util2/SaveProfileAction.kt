/*
 * Saves one edited user: loading on, update on the IO dispatcher, loading off, save signal, back
 * navigation.
 */
package app.util2

import app.navigation2.BackPressed
import app.user.model.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveProfileAction(
    private val viewModel: ProfileViewModel,
    private val userToSave: User
) {
    suspend fun invoke() = with(viewModel){
        isLoading.value = true
        
        withContext(Dispatchers.IO) {
            editUserUseCase.repository.update(userToSave)
        }
        
        isLoading.value = false
        // Reached only if the update did not throw; makes ProfileUserInfoFragment reload the user.
        SaveChannelHolder.saveChannel.emit(true)
        navigationChannel.onNext(BackPressed)
    }
}
