package app.data.search

import app.data.model.ChipStyle
import app.pagination.PageLoader

/**
 * Adds nothing to PageLoader; gives ChipStyle page loading a distinct type.
 */
interface DogListRepository : PageLoader<ChipStyle>
