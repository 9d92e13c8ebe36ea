/*
 * Three genders, each with a value string equal to its constant name.
 */
package app.api.model

enum class Gender (val value: String) {
    male("male"),
    female("female"),
    unknown("unknown")
}
