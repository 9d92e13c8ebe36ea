/*
 * Holds the draft dog's fields as LiveData for form binding. One companion-held instance is shared
 * across the steps until it is replaced.
 */
package app.dog.create

import androidx.lifecycle.MutableLiveData
import app.binding4.UiDate
import java.io.Serializable

class PartialDog : Serializable {

    var id: String? = null
    val name = MutableLiveData<String>()
    val color = MutableLiveData<String>()
    val sex = MutableLiveData<String>()
    val breed = MutableLiveData<String>()
    val weight = MutableLiveData<String>()
    val birthDate = MutableLiveData<UiDate>()

    companion object {
        var sharedInstance: PartialDog? = null
    }
}
