/*
 * Holds one dog's edit form as observable fields tied to that dog's id; the shared current slot
 * lets each edit step reuse the same form until a different id replaces it.
 */
package app.dogs.ui

import androidx.lifecycle.MutableLiveData

class DogFormState(val id: String) {

  companion object {
    var current: DogFormState? = null
  }

  val nameLiveData: MutableLiveData<String> = MutableLiveData()
  val descriptionLiveData: MutableLiveData<String> = MutableLiveData()
  val breedLiveData: MutableLiveData<List<String>> = MutableLiveData()
  val colorLiveData: MutableLiveData<List<String>> = MutableLiveData()
  val sizeLiveData: MutableLiveData<String> = MutableLiveData()
  val tagsLiveData: MutableLiveData<List<String>> = MutableLiveData()
  val vaccinatedLiveData: MutableLiveData<Boolean> = MutableLiveData()
}
