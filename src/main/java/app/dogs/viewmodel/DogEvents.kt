package app.dogs.viewmodel

import kotlinx.coroutines.flow.MutableSharedFlow

object DogEvents {
    /**
     * No replay and no buffer, so emit suspends until every active collector has received the
     * value.
     */
    val refreshRequests = MutableSharedFlow<Boolean>()

    // Replay last value for late collectors
    val badgeCounts = MutableSharedFlow<Int?>(replay = 1)
}
