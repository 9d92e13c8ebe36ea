package notifications.ui

import app.notifications.PendingCheckTrigger

object NotificationReadSignal {
    /**
     * Emitting true asks MainViewModel to count the user's pending notifications again, so the
     * profile badge follows a notification read. It is PendingCheckTrigger's flow, which holds its
     * last value, so a collector that subscribes late still gets it.
     */
    val readSignal = PendingCheckTrigger.requests
}
