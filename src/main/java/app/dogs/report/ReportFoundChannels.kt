/*
 * Holds two shared flows of report ids, each with no replay or extra buffer.
 */
package app.dogs.report

import kotlinx.coroutines.flow.MutableSharedFlow

internal object ReportFoundChannels {
    val reportIdChannel: MutableSharedFlow<String> = MutableSharedFlow()
    val reportIdBuffer: MutableSharedFlow<String> = MutableSharedFlow()
}
