/*
 * Defines the two list layouts: a card view or a two-line view.
 */
package com.beltarex.bravoto.list

enum class ListLayout {
    CARD, TWO_LINES
}
