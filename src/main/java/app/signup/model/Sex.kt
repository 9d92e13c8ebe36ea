/*
 * The sex choices, each carrying the string resource used to display its name.
 */
package app.signup.model

import com.beltarex.bravoto.R

enum class Sex(val nameRes: Int) {
    male(R.string.male),
    female(R.string.female),
    unknown(R.string.unknown)
}
