package com.beltarex.bravoto.list.di

import app.di.AppComponent
import com.beltarex.bravoto.list.ListLayout

/**
 * Implemented by the application: hands a content list or detail its graph for a route.
 */
interface BravoToListComponentProvider {
    fun newListComponent(
        route: String,
        searchEnabled: Boolean,
        filtersEnabled: Boolean,
        listLayout: ListLayout
    ): AppComponent.ListFeatureComponent?
}
