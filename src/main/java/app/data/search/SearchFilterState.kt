package app.data.search

import app.content.Tag

/**
 * The active filters of a content list: the search text and the chosen tags. null means not set.
 */
class SearchFilterState(
    var query: String? = null,
    var chipStyles: List<Tag>? = null
)
