/*
 * Turns a stored dog's selected info fields, optional notes and the chosen address and coordinates
 * into a missing-dog report, sends it through reportDogAsMissing, then opens DortaToReportFragment
 * with the dog id and the guest flag.
 */
package app.report.notes

import androidx.core.os.bundleOf
import app.dogs.info.DogInfoType
import app.utils.formatDate
import app.util.navigateToFragment
import dogs.missing.DortaToReportFragment
import com.beltarex.bravoto.R

/**
 * isValidLive is true only while the report is built and sent. Navigation to the success screen
 * happens only after reportDogAsMissing returns.
 */
internal suspend fun DortaToReportNotesViewModel.submitReport() {
    isValidLive.value = true
    try {
    val dog = getDog(dogId)
    // The name is not part of the info map; it is only sent when NAME is among the selected fields
    var dogName: String? = null
    // Each selected field adds its localized label and a value; absent values, empty diet or
    // temperament lists and unhandled types add nothing, and when two fields share a label the
    // later value wins.
    val additionalInfo = mutableMapOf<String, String>().also { m ->
        fields.forEach { field ->
            when (field) {
                DogInfoType.NAME -> {
                    dogName = dog.name
                    null
                }
                DogInfoType.BREED -> dog.breed?.let { field.name(context) to it }
                DogInfoType.BIRTHDAY -> dog.birthday?.let {
                    // The !! throws if formatDate returns null for this birthday.
                    field.name(context) to formatDate(
                        it,
                        context.getString(R.string.dog_birth_day_date_format)
                    )!!
                }
                // Always added, even when the list is empty; ["agility", "obedience"] becomes
                // "agility, obedience".
                DogInfoType.DISCIPLINES -> field.name(context) to dog.discipline.joinToString { it }
                DogInfoType.DIET -> if (dog.diet.isNotEmpty()) field.name(context) to dog.diet.joinToString { it } else null
                DogInfoType.CHIP_CODE -> dog.chipCode?.let { field.name(context) to it }
                DogInfoType.WEIGHT -> dog.weight?.let { field.name(context) to it.toString() }
                DogInfoType.GENDER -> field.name(context) to dog.gender.name
                DogInfoType.MANTLE -> dog.mantle?.let { field.name(context) to it }
                DogInfoType.NEUTERED -> field.name(context) to dog.neutered.toString()
                DogInfoType.INTOLERANCES -> dog.intollerance?.let { field.name(context) to it }
                DogInfoType.TEMPERAMENT -> if (dog.temperament.isNotEmpty()) field.name(context) to dog.temperament.joinToString { it } else null
                else -> null
            }?.let { p -> m.put(p.first, p.second) }
        }

        // Put last, so notes replace any field entry whose label is exactly "notes".
        notesLive.value?.let { m.put("notes", it) }
    }
    // A missing address or coordinate throws here, before anything is sent, and the finally block
    // still clears isValidLive.
    val address = addressLive.value!!
    val lat = latitudeLive.value!!.toDouble()
    val lon = longitudeLive.value!!.toDouble()
    reportDogAsMissing(
        dog.id,
        dogName,
        additionalInfo,
        address,
        lat,
        lon,
        listOfNotNull(dog.profilePicture),
        publicLabel
    )
    } finally {
        isValidLive.value = false
    }
    // Reached only if building and sending did not throw; a null guest flag counts as false.
    val isGuest = isGuestLive.value ?: false
    navigationChannel.navigateToFragment(
        DortaToReportFragment::class,
        bundleOf("dog_id" to dogId, "isGuest" to isGuest)
    )
}
