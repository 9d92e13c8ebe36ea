package app.dogs.viewmodel

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * true once a user has logged in; MainFragment then opens the notifications history.
 */
object LoginState {
    val isLoggedIn = MutableSharedFlow<Boolean>()
}
