/*
 * Dialog message whose text may take format arguments, with a configurable positive button, an
 * optional neutral button and cancelability.
 */
package ui.base2

class AlertMessage (message: String? = null,
                    messageId: Int? = null,
                    val formatArgs: Array<Any?>) : UiMessage(message, messageId) {
    /**
     * Defaults to OK with an action that does nothing.
     */
    var positiveButton: Pair<Int, () -> Unit> = android.R.string.ok to UnitLambda
    var neutralButton: Pair<Int, () -> Unit>? = null
    var cancelable: Boolean = true
}
