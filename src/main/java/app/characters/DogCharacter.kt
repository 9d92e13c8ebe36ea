/*
 * Enumerates the dog temperament options, each tied to a string resource that holds its displayed
 * name.
 */
package app.characters

import androidx.annotation.StringRes
import com.beltarex.bravoto.R

/**
 * Constant names are lowercase words, so valueOf needs that exact spelling; nameRes gives the
 * shown text, while name and ordinal follow declaration order.
 */
enum class DogCharacter(@StringRes val nameRes: Int) {
    docile(R.string.dog_character_docile),
    indocile(R.string.dog_character_indocile),
    socievole(R.string.dog_character_socievole),
    aggressivo(R.string.dog_character_aggressivo),
    possessivo(R.string.dog_character_possessivo),
    diffidente(R.string.dog_character_diffidente),
    reattivo(R.string.dog_character_reattivo),
    iperattivo(R.string.dog_character_iperattivo),
    tollerante(R.string.dog_character_tollerante),
    ansioso(R.string.dog_character_ansionse),
    affettuoso(R.string.dog_character_affettuoso),
    indipendente(R.string.dog_character_indipendente),
    territoriale(R.string.dog_character_territoriale),
    timoroso(R.string.dog_character_timoroso),
}
