/*
 * A list row for one character name, with an observable selection flag and its row layout.
 */
package app.characters

import androidx.lifecycle.MutableLiveData
import app.dispatch.ListItem
import com.beltarex.bravoto.R

/**
 * Data class representing character
 */
data class CharacterItem(val characterName: String) : ListItem {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it; every new instance
     * starts unselected.
     */
    val selected = MutableLiveData(false)
    override fun getLayoutRes(): Int = R.layout.list_item_character

    override fun toString(): String = "UiCharacterItem(characterName=$characterName)"
}
