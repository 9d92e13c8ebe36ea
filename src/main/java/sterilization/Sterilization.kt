/*
 * Lists the two sterilization states, each tied to its display string resource.
 */
package sterilization

import com.beltarex.bravoto.R

enum class Sterilization(val nameRes: Int) {
    neutered(R.string.neutered),
    not_neutered(R.string.not_neutered),
}
