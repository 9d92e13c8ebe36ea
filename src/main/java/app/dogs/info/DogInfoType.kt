/*
 * Lists the dog profile fields, each tied to the string resource for its label. name(context)
 * resolves that label in the context's current locale.
 */
package app.dogs.info

import android.content.Context
import androidx.annotation.StringRes
import com.beltarex.bravoto.R

enum class DogInfoType(@StringRes val nameRes: Int) {
    NAME(R.string.name),
    BREED(R.string.breed),
    BIRTHDAY(R.string.birth_date),
    GENDER(R.string.sex),
    MANTLE(R.string.mantle),
    CHIP_CODE(R.string.chip_code),
    DIET(R.string.diet),
    DISCIPLINES(R.string.disciplines),
    NEUTERED(R.string.neutered),
    WEIGHT(R.string.weight),
    TEMPERAMENT(R.string.character),
    INTOLERANCES(R.string.intolerances)
    ;

    /**
     * Unlike the built-in name property, which returns the constant's identifier such as
     * CHIP_CODE, this overload returns the label text.
     */
    fun name(context: Context): String = context.getString(nameRes)
}
