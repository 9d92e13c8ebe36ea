/*
 * Every field is nullable and defaults to null, so an instance can be built by naming only the
 * fields being set.
 */
package app.api.model

import java.util.Date

data class DogUpdate(
    val name: String? = null,
    val profilePicture: String? = null,
    val gender: Gender? = null,
    val breed: String? = null,
    val birthday: Date? = null,
    val mantle: String? = null,
    val chip_code: String? = null,
    val weight: String? = null,
    val temperament: List<String>? = null,
    val diet: List<String>? = null,
    val intollerance: String? = null,
    val discipline: List<String>? = null,
    val neutered: Boolean? = null
)
