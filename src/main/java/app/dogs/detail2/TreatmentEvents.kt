package app.dogs.detail2

import kotlinx.coroutines.flow.MutableSharedFlow

object TreatmentEvents {
    /**
     * true after a treatment was added or deleted. Replay of one, like DogDetailChannels.signals:
     * a collector that starts later still receives the latest change.
     */
    val treatmentsChanged: MutableSharedFlow<Boolean> = MutableSharedFlow(1)
}
