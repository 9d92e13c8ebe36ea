/*
 * Holds one shared refresh flow that replays its latest value.
 */
package app.dogs.viewmodel

import kotlinx.coroutines.flow.MutableSharedFlow

object RefreshEvents {
    val refreshRequests = MutableSharedFlow<Boolean?>(replay = 1)
}
