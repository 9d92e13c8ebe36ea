/*
 * Holds observable loading and message values for views to bind to, with no logic of its own.
 */
package app.viewstate

import androidx.lifecycle.MutableLiveData
import ui.base.BaseViewModel

class StatusViewModel : BaseViewModel() {
    @JvmField
    val loading: MutableLiveData<Boolean> = MutableLiveData()
    @JvmField
    val message: MutableLiveData<String> = MutableLiveData()
}
