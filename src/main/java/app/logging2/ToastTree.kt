/*
 * A Timber tree that shows each INFO-priority message as a long toast and ignores every other
 * priority.
 */
package app.logging2

import timber.log.Timber
import android.content.Context
import android.util.Log
import android.widget.Toast

class ToastTree(val context: Context) : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        if (priority == Log.INFO) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }
}
