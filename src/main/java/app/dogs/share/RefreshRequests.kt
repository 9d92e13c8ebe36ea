/*
 * Shared refresh flag; a replay of one lets late collectors see pending requests.
 */
package app.dogs.share

import kotlinx.coroutines.flow.MutableSharedFlow

object RefreshRequests {
  val refreshRequests: MutableSharedFlow<Boolean?> = MutableSharedFlow(replay = 1)
}
