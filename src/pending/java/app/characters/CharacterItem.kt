package app.characters

import androidx.lifecycle.MutableLiveData
import app.binding4.RecyclerItem
import com.beltarex.bravoto.R

/**
 * Data class representing character
 */
data class CharacterItem(val characterName: String) : RecyclerItem {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore selected.
     */
    val selected = MutableLiveData(false)
    override val layoutRes: Int
        get() = R.layout.list_item_character

    override fun toString(): String = "UiCharacterItem(characterName=$characterName)"
}
