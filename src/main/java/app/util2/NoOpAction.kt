/*
 * A single shared zero-argument action whose invocation does nothing and returns Unit.
 */
package app.util2

internal object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
