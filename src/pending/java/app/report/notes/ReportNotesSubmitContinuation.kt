package app.report.notes

import app.common.listOfNullable
import app.dogs.info.DogInfoType
import app.format.formatDate
import app.navigation.argumentsOf
import app.report.success.DortaToReportSuccessFragment
import app.util.navigateToFragment
import com.beltarex.bravoto.R

/**
 * isValidLive is true only while the report is built and sent. Navigation to the success screen
 * happens only after reportDogAsMissingUseCase returns.
 */
internal suspend fun DortaToReportNotesViewModel.submitReport() {
    isValidLive.value = true
    val dog = getDogUseCase(dogId)
    // The name is not part of the info map; it is only sent when NAME is among the selected fields
    var dogName: String? = null
    // Keys are localized field names, so values sent depend on device language. Null branches
    // (absent values, NAME, unlisted types) add nothing.
    val additionalInfo = mutableMapOf<String, String>().also { m ->
        fields.forEach { field ->
            when (field) {
                DogInfoType.NAME -> {
                    dogName = dog.name
                    null
                }
                DogInfoType.BREED -> dog.breed?.let { field.name(context) to it }
                DogInfoType.BIRTHDAY -> dog.birthday?.let {
                    // A null result from formatDate throws here instead of dropping the birthday.
                    field.name(context) to formatDate(
                        it,
                        context.getString(R.string.dog_birth_day_date_format)
                    )!!
                }
                // Disciplines are always sent; an empty list gives an empty string, unlike diet
                // and temperament.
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

        // Put last, so it overwrites any field whose localized name is "notes".
        notes.value?.let { m.put("notes", it) }
    }
    // Address, latitude and longitude must be set before submitting; any null throws.
    val address = address.value!!
    val lat = getLatitude().value!!.toDouble()
    val lon = getLongitude().value!!.toDouble()
    val notes = notes.value
    reportDogAsMissingUseCase(
        dog.id,
        dogName,
        additionalInfo,
        address,
        lat,
        lon,
        listOfNullable(dog.profilePicture),
        publicLabel
    )
    isValidLive.value = false
    // Treated as a registered user when guest status is unknown.
    val isGuest = isGuestLive.value ?: false
    navigationChannel.navigateToFragment(
        DortaToReportSuccessFragment::class,
        argumentsOf("dog_id" to dogId, "isGuest" to isGuest)
    )
}
