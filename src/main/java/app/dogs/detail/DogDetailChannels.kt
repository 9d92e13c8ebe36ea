/*
 * Holds one process-wide shared flow of Boolean signals that replays the latest value.
 */
package app.dogs.detail

import kotlinx.coroutines.flow.MutableSharedFlow

object DogDetailChannels {
  public val signals: MutableSharedFlow<Boolean> =
      MutableSharedFlow<Boolean>(1)
}
