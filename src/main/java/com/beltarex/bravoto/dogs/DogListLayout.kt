package com.beltarex.bravoto.dogs

/**
 * Only these two list layouts exist.
 */
enum class DogListLayout {
    CARD,
    TWO_LINES
}
