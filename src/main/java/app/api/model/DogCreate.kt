/*
 * Input for creating a dog; every field is required and non-null.
 */
package app.api.model

import java.util.Date

data class DogCreate (
    val name: String,
    val profilePicture: String,
    val gender: Gender,
    val breed: String,
    val birthday: Date,
    val mantle: String
)
