/*
 * Process-wide Boolean flow; replay = 1 hands the latest value to late collectors.
 */
package app.main

import kotlinx.coroutines.flow.MutableSharedFlow

object NavigationChannels {
    val flagChannel = MutableSharedFlow<Boolean>(replay = 1)
}
