/*
 * Reacts to refresh signals by refreshing the fragment's DogDetailViewModel on each true value and
 * ignoring false.
 */
package app.dogs.detail

import kotlinx.coroutines.flow.FlowCollector

internal class RefreshRequestCollector(val fragment: ContentRouteFragment) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value == true) {
            ContentRouteFragment.getViewModel(fragment).refresh()
        }
    }
}
