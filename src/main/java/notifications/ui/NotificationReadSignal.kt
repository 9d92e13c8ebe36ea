package notifications.ui

import kotlinx.coroutines.flow.MutableSharedFlow

object NotificationReadSignal {
    /**
     * With replay = 1, a collector that subscribes late still gets the last emitted value.
     */
    val readSignal = MutableSharedFlow<Boolean>(replay = 1)
}
