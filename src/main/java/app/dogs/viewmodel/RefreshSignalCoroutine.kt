package app.dogs.viewmodel

class RefreshSignalCoroutine {
    suspend fun run() {
        // MainFragment opens the notifications history on true. With no replay, an emit made
        // while nothing collects is dropped.
        LoginState.isLoggedIn.emit(true)
    }
}
