/*
 * Names two list item layouts, CARD and TWO_LINES.
 */
package com.beltarex.bravoto.dogs

enum class ListItemViewLayout {
    CARD,
    TWO_LINES
}
