package reports.presentation

import android.view.View
import app.binding2.TabbedContentBinding

/**
 * A click on the further-info text moves the focus to the input that edits it.
 */
class FurtherInfoClickListener(private val fragment: ErrorHandler, private val binding: TabbedContentBinding) :
    View.OnClickListener {

    override fun onClick(view: View) {
        binding.inputField.requestFocus()
    }
}
