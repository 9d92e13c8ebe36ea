/*
 * A callable that does nothing, for places that need a no-op action.
 */
package app.dogs.share

object EmptyAction : () -> Unit {
  override fun invoke() {
  }
}
