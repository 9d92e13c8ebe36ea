/*
 * Logs each text change and, when enabled, strips leading and trailing whitespace after every
 * edit.
 */
package app.text

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import timber.log.Timber

class TrimmingTextWatcher(private val trimFeature: Boolean?, private val editText: EditText) : TextWatcher {
  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    Timber.d("beforeTextChanged %s", s)
  }

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    Timber.d("onTextChanged %s", s)
  }

  override fun afterTextChanged(s: Editable?) {
    Timber.d("afterTextChanged %s", s.toString())
    val notTrimmedString = s.toString()
    val trimmedString = notTrimmedString.trim()
    // A null trimFeature counts as off. setText fires afterTextChanged again, but the text then
    // equals its own trim, so it stops there. Example: " ab " becomes "ab", with the cursor at the
    // end.
    if (trimFeature == true && trimmedString != notTrimmedString) {
      editText.setText(trimmedString)
      editText.setSelection(editText.length())
    }
  }
}
