/*
 * Shares one save-signal flow app-wide; replay keeps the latest value for new collectors.
 */
package app.util2

import kotlinx.coroutines.flow.MutableSharedFlow

object SaveChannelHolder {
    val saveChannel = MutableSharedFlow<Boolean>(replay = 1)
}
