package dogs.weight

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class WeightTextWatcher internal constructor(
    val editText: EditText, private val fragment: CharacterActivity,
    /**
     * Decimals to be used. Ex. 12.12 for 2
     */
    private val decimalLimit: Int
) :
    TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    /**
     * setText below calls this watcher again; the pass that follows finds the text unchanged and
     * stops, so each edit settles in at most one rewrite.
     */
    override fun afterTextChanged(s: Editable) {
        val str = editText.text.toString()
        var str2 = ""
        if (str.isEmpty()) return
        var lastVal: Int
        // A leading decimal point gets a zero in front of it
        val number = if (str[0] == '.') "0$str" else str

        //If it is having multiple .(decimal points) then remove the last character
        var countOfDecimalPoint = 0
        for (i in number.indices) {
            val c = number[i]
            if (".".contains(c)) {
                countOfDecimalPoint++
            }
        }
        // Only the newest character is dropped, so typing "1.2." gives back "1.2".
        if (countOfDecimalPoint > 1) {
            str2 = number.dropLast(1)
            // A point typed inside the number is the newest character there, so that one goes.
            val cursor = editText.selectionStart - 1 + number.length - str.length
            if (cursor in number.indices && number[cursor] == '.') str2 = number.removeRange(cursor, cursor + 1)
        } else {
            var decimalAtPosition = 0
            var isDecimalSeen = false
            for (i in number.indices) {
                val currentChar = number[i]
                //If the character is a decimal point or comes after one
                if (currentChar == '.' || isDecimalSeen) {

                    //If it is a decimal
                    if (currentChar == '.') {
                        isDecimalSeen = true
                    } else {
                        decimalAtPosition++
                        if (decimalAtPosition > decimalLimit) {
                            // Digits past decimalLimit are cut, e.g. "12.345" with a limit of 2
                            // becomes "12.34".
                            break
                        }
                    }
                }
                str2 += currentChar
            }
        }
        if (str2.toDouble() > 999.99) {
            editText.setText("")
            lastVal = editText.text.length
            editText.setSelection(lastVal)
            return
        }
        // Writing back only on a change keeps the re-entrant call from looping; the cursor goes to
        // the end.
        if (str2 != str) {
            editText.setText(str2)
            lastVal = editText.text.length
            editText.setSelection(lastVal)
        }
    }

}
