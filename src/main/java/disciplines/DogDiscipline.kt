/*
 * Lists the dog sport disciplines as enum constants, each tied to a string resource id. A constant
 * becomes display text only when a Context is supplied, so the label comes from that context's
 * resources rather than being stored.
 */
package disciplines

import android.content.Context
import androidx.annotation.StringRes
import com.beltarex.bravoto.R

/**
 * Renaming a constant changes what the built-in name and valueOf produce and accept, while the
 * visible label comes only from nameRes.
 */
enum class DogDiscipline(
    @StringRes
    val nameRes: Int
) {
    agilityDog(R.string.dog_discipline_agility_dog),
    canicross(R.string.dog_discipline_canicross),
    dogEndurance(R.string.dog_discipline_dog_endurance),
    obedience(R.string.dog_discipline_obedience),
    ipo(R.string.dog_discipline_ipo),
    igp(R.string.dog_discipline_igp),
    sheepdog(R.string.dog_discipline_sheepdog),
    sportAcquatici(R.string.dog_discipline_sport_acquatici),
    rallyObedience(R.string.dog_discipline_rally_obedience),
    ricercaSportiva(R.string.dog_discipline_ricerca_sportiva),
    noseWork(R.string.dog_discipline_nose_work),
    hoopers(R.string.dog_discipline_hoopers),
    flyball(R.string.dog_discipline_flyball),
    sleddog(R.string.dog_discipline_sleddog),
    discDog(R.string.dog_discipline_disc_dog),
    dogDance(R.string.dog_discipline_dog_dance),
    mantrailing(R.string.dog_discipline_mantrailing),
    bikejoring(R.string.dog_discipline_dog_bikejoring),
    coursing(R.string.dog_discipline_dog_coursing),
    detection(R.string.dog_discipline_dog_detection),
    dogbalance(R.string.dog_discipline_dog_dog_balance),
    dogtrail(R.string.dog_discipline_dog_trekiing),
    dogtriathlon(R.string.dog_discipline_dog_triathlon),
    mondioring(R.string.dog_discipline_dog_mondioring),
    mushingscooter(R.string.dog_discipline_dog_mushing_scooter),
    provedicaccia(R.string.dog_discipline_dog_prove_di_caccia),
    provenaturali(R.string.dog_discipline_dog_prove_naturali),
    pullout(R.string.dog_discipline_dog_pullOut),
    retrieving(R.string.dog_discipline_dog_retrieving),
    soccorsoinacqua(R.string.dog_discipline_dog_soccorso_sportivo_in_acqua),
    truffle(R.string.dog_discipline_dog_truffle),
    treibball(R.string.dog_discipline_treibball),
    /**
     * The semicolon ends the constant list and is required because a function follows.
     */
    ;

    /**
     * Overloads the built-in name property by parameter: name gives the identifier such as
     * agilityDog, while name(context) returns the resolved string for nameRes.
     */
    fun name(context: Context): String = context.getString(nameRes)
}
