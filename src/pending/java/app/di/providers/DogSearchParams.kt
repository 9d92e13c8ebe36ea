/*
 * Keeps dog-search inputs as read-only fields, set by one of two constructors.
 */
package app.di.providers

import app.list.ListLayout
import com.beltarex.bravoto.dogs.ListItemViewLayout

// Holds either a single filter with a ListLayout or a filter array with a ListItemViewLayout.
class DogSearchParams {
    val searchTerm: String
    /**
     * Either a String or a nullable Array<String>, so readers must check its type; it can be null
     * only through the array constructor.
     */
    val filter: Any?
    val onlyOwned: Boolean
    val withPhotos: Boolean
    /**
     * Either a ListLayout or a ListItemViewLayout, depending on the constructor, and never null
     * despite its declared type.
     */
    val sorting: Any?

    constructor(
        searchTerm: String,
        filter: String,
        onlyOwned: Boolean,
        withPhotos: Boolean,
        sorting: ListLayout
    ) {
        this.searchTerm = searchTerm
        this.filter = filter
        this.onlyOwned = onlyOwned
        this.withPhotos = withPhotos
        this.sorting = sorting
    }

    constructor(
        searchTerm: String,
        filter: Array<String>?,
        onlyOwned: Boolean,
        withPhotos: Boolean,
        sorting: ListItemViewLayout
    ) {
        this.searchTerm = searchTerm
        this.filter = filter
        this.onlyOwned = onlyOwned
        this.withPhotos = withPhotos
        this.sorting = sorting
    }
}
