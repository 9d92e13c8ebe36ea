/*
 * Snackbar message with a severity that sets its colours and a Snackbar duration that defaults to
 * LENGTH_SHORT.
 */
package ui.base2

import com.google.android.material.snackbar.Snackbar

class SnackbarMessage : UiMessage {
    enum class Severity {
        INFO, WARNING, ERROR, SUCCESS
    }

    val severity: Severity
    val duration: Int

    /**
     * Each constructor sets either the literal text or the resource id and passes null for the
     * other.
     */
    constructor(message: String, severity: Severity = Severity.INFO, duration: Int = Snackbar.LENGTH_SHORT) : super(message, null) {
        this.severity = severity
        this.duration = duration
    }

    constructor(messageId: Int, severity: Severity = Severity.INFO, duration: Int = Snackbar.LENGTH_SHORT) : super(null, messageId) {
        this.severity = severity
        this.duration = duration
    }
}
