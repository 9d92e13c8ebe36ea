/*
 * Emits true on the shared read signal in a detached IO coroutine, without waiting.
 */
package app.notifications2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notifications.ui.NotificationReadSignal

fun emitReadSignal() {
    CoroutineScope(Dispatchers.IO).launch {
        NotificationReadSignal.readSignal.emit(true)
    }
}
