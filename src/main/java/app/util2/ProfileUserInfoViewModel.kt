/*
 * Loads the current user into userLiveData, starting at construction and again on each refresh.
 */
package app.util2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.user.model.User
import app.user.GetUserUseCase
import app.avatar.Dispatchers.exceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.base.BaseViewModel

class ProfileUserInfoViewModel(private val getUser: GetUserUseCase
) : BaseViewModel() {

    val userLiveData = MutableLiveData<User>()

    init {
        refresh()
    }

    fun refresh() {
        // Each call launches its own load on the main dispatcher; overlapping loads each write,
        // and the one that finishes last wins.
        viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
            userLiveData.value = getUser.repository.get()
        }
    }

}
