package app.data.search

import app.content.Tag
import app.pagination.PageLoader

/**
 * Adds nothing to PageLoader; gives Tag page loading a distinct type.
 */
interface DogListRepository : PageLoader<Tag>
