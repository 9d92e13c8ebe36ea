/*
 * Lists vaccination kinds, each tied to a string resource for its display label, and resolves that
 * label through a Context so the text follows the app's current resources.
 */
package app.dogs.treatment

import android.content.Context
import com.beltarex.bravoto.R

/**
 * nameRes holds a string resource id, not text. It must point to an existing string, or getString
 * throws Resources.NotFoundException.
 */
enum class VaccinationType(val nameRes: Int) {
    /**
     * The constants are lower case with underscores, so the built-in name() with no argument
     * returns them as written, for example vaccination_rabis.
     */
    other(R.string.dog_vaccination_other),
    vaccination_canine_flu(R.string.dog_vaccination_influenza_canina),
    vaccination_covid(R.string.dog_vaccination_infezioni_coronavirus),
    vaccination_dermatophytes(R.string.dog_vaccination_infezioni_dermatofiti),
    vaccination_distemper(R.string.dog_vaccination_cimurro),
    vaccination_eptavalent(R.string.dog_vaccination_eptavalente),
    vaccination_esavalent(R.string.dog_vaccination_esavalente),
    vaccination_hepatitis(R.string.dog_vaccination_epatite),
    vaccination_herpesvirus(R.string.dog_vaccination_infezioni_herpesvirus),
    vaccination_kennel_cough(R.string.dog_vaccination_tosse_canile),
    vaccination_leishmaniosis(R.string.dog_vaccination_leishmaniosi),
    vaccination_leptospirosis(R.string.dog_vaccination_leptospirosi),
    vaccination_lyme_disease(R.string.dog_vaccination_malattia_lyme),
    vaccination_parainfluenza(R.string.dog_vaccination_parainfluenza),
    vaccination_parvovirosis(R.string.dog_vaccination_parvovirosi),
    vaccination_pentavalent(R.string.dog_vaccination_pentavalente),
    vaccination_piroplasmosis(R.string.dog_vaccination_piroplasmosi),
    vaccination_rabis(R.string.dog_vaccination_rabbia),
    vaccination_tetravalent(R.string.dog_vaccination_tetravalente),
    vaccination_trivalent(R.string.dog_vaccination_trivalente);
    /**
     * This overloads the built-in name(): with a Context it returns the localized resource text,
     * while name() still returns the constant's identifier.
     */
    fun name(context: Context): String {
        return context.getString(nameRes)
    }
}
