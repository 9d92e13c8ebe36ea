/*
 * View model exposing a busy flag and a message as LiveData.
 */
package app.state

import androidx.lifecycle.MutableLiveData
import ui.base.BaseViewModel

class StatusViewModel(): BaseViewModel() {
    val busy = MutableLiveData<Boolean>()
    val message = MutableLiveData<String>()
}
