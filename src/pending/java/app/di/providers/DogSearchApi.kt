/*
 * Declares a dog search in which only the term is required; every other parameter has a default.
 */
package app.di.providers

import com.beltarex.bravoto.dogs.ListItemViewLayout

interface DogSearchApi {
    fun search(
        term: String,
        filter: Array<String>? = null,
        onlyOwned: Boolean = false,
        withPhotos: Boolean = false,
        sorting: ListItemViewLayout = ListItemViewLayout.CARD
    ) : DogSearchResult
}
