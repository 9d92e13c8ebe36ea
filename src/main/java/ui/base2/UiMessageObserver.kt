/*
 * Renders each UiMessage passed to navigate as a snackbar on the anchor view coloured by severity,
 * a long toast, or an alert dialog with formatted text and buttons. When a resource id is present,
 * it wins over literal text. A snackbar or toast message with neither shows nothing. Throwables
 * are only logged, and clear does nothing.
 */
package ui.base2

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.navigation.NavigatorBase
import com.beltarex.bravoto.R
import com.google.android.material.snackbar.Snackbar
import timber.log.Timber

/**
 * Shows [UiMessage]s as snackbars, toasts or alert dialogs.
 */
class UiMessageObserver(private val context: Context, private val anchorView: View) : NavigatorBase() {

    /**
     * Holds the last snackbar built, or null when that message had no text; it is written on every
     * snackbar message.
     */
    private var currentSnackbar: Snackbar? = null

    override fun onError(e: Throwable) {
        Timber.e(e, "UIMessageObserver")
    }

    override fun navigate(value: Any) {
        // Any value that is not a UiMessage throws ClassCastException here.
        val message = value as UiMessage
        when (message) {
            is SnackbarMessage -> {
                // getText keeps any styling in the resource text; otherwise the literal text is
                // used, or null if both are absent.
                val s: Snackbar? = if (message.messageId != null) {
                    Snackbar.make(anchorView, anchorView.resources.getText(message.messageId!!), message.duration)
                } else {
                    message.message?.let { Snackbar.make(anchorView, it, message.duration) }
                }
                if (s != null) {
                    val snackbarView = s.view
                    // textView may be null if the snackbar layout lacks this id, and then its
                    // colour changes are skipped.
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    // INFO only sets white text on the default background; the other severities
                    // also replace the background colour.
                    when (message.severity) {
                        SnackbarMessage.Severity.INFO -> {
                            textView?.setTextColor(Color.WHITE)
                        }
                        SnackbarMessage.Severity.WARNING -> {
                            textView?.setTextColor(Color.BLACK)
                            snackbarView.setBackgroundColor(Color.rgb(255, 193, 7))
                        }
                        SnackbarMessage.Severity.ERROR -> {
                            textView?.setTextColor(Color.WHITE)
                            snackbarView.setBackgroundColor(Color.rgb(244, 67, 54))
                        }
                        SnackbarMessage.Severity.SUCCESS -> {
                            textView?.setTextColor(Color.BLACK)
                            snackbarView.setBackgroundColor(Color.rgb(76, 175, 80))
                        }
                    }
                    s.show()
                }
                currentSnackbar = s
            }
            is ToastMessage -> {
                if (message.messageId != null) {
                    // Toasts always use LENGTH_LONG.
                    Toast.makeText(context, message.messageId!!, Toast.LENGTH_LONG).show()
                } else {
                    message.message?.let { Toast.makeText(context, it, Toast.LENGTH_LONG).show() }
                }
            }
            is AlertMessage -> {
                val builder = AlertDialog.Builder(context).apply {
                    setCancelable(message.cancelable)
                    setPositiveButton(message.positiveButton.first) { _, _ ->
                        message.positiveButton.second()
                    }
                    // With format args, the resource string or text is formatted, e.g. "%s saved"
                    // with ["Report"] gives "Report saved"; text is required when no id is given.
                    val messageStr: CharSequence? = if (message.formatArgs.isNotEmpty()) {
                        if (message.messageId != null) {
                            String.format(context.getString(message.messageId!!), *message.formatArgs)
                        } else {
                            String.format(message.message!!, *message.formatArgs)
                        }
                    } else {
                        // Without args no placeholders are processed, so a literal % is shown as
                        // is.
                        if (message.messageId != null) {
                            context.getText(message.messageId!!)
                        } else {
                            message.message
                        }
                    }
                    setMessage(messageStr)
                    // The neutral button is added only when one is set.
                    message.neutralButton?.let {
                        setNeutralButton(it.first) { _, _ -> it.second() }
                    }
                }
                builder.show()
            }
        }
    }

    /**
     * Nothing is released here, and currentSnackbar is not dismissed.
     */
    override fun clear() {
        // No-op
    }
}
