package app.dogs.viewmodel

class RefreshSignalCoroutine {
    suspend fun run() {
        // With no replay, an emit made while nothing collects is dropped.
        DogEvents.refreshRequests.emit(true)
    }
}
