/*
 * The two treatment kinds, whose constant names equal their value strings.
 */
package app.api.model

enum class TreatmentType(val value: String) {
    vaccine("vaccine"),
    antiparasite("antiparasite")
}
