package list.params

import app.di.AppComponent
import com.beltarex.bravoto.list.ListLayout

/**
 * Builds the list graph for a title (route), search and filter flags, and a layout: the shape of
 * BravoToListComponentProvider.newListComponent.
 */
interface ListItemFactory {
    fun createItem(title: String, searchEnabled: Boolean, filtersEnabled: Boolean, listItemLayout: ListLayout): AppComponent.ListFeatureComponent?
}
