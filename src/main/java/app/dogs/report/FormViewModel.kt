/*
 * Holds the report id that the fragment assigns and submits it in a coroutine tied to the view
 * model's lifetime.
 */
package app.dogs.report

import androidx.lifecycle.viewModelScope
import app.avatar.Dispatchers
import javax.inject.Inject
import kotlinx.coroutines.launch
import ui.base.BaseViewModel

class FormViewModel @Inject constructor() : BaseViewModel() {

    lateinit var reportId: String

    /**
     * Started by the form's button; failures are logged.
     */
    fun submit() {
        viewModelScope.launch(Dispatchers.exceptionHandler) { submitReport() }
    }
}
