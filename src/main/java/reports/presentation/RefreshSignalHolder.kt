/*
 * Process-wide refresh signal; replay of one lets a request sent before anyone subscribes still
 * reach a later collector.
 */
package reports.presentation

import kotlinx.coroutines.flow.MutableSharedFlow

object RefreshSignalHolder {
    val refreshChannel = MutableSharedFlow<Boolean>(replay = 1)
}
