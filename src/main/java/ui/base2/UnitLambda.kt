package ui.base2

/**
 * Shared callback that does nothing, used as the default button action.
 */
object UnitLambda : Function0<Unit> {
    override fun invoke() {
        // This function does nothing.
    }
}
