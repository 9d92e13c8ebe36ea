/*
 * Process-wide flow of report ids. It has no replay, so an emission made while nothing collects is
 * lost.
 */
package dogs.missing

import kotlinx.coroutines.flow.MutableSharedFlow

object ReportEvents {
    val events = MutableSharedFlow<String>()
}
