/*
 * Base fragment that passes params to its paginated view model in onCreate and empties its view
 * cache in onDestroyView.
 */
package app.pagination

import android.os.Bundle
import android.view.View
import ui.base.ViewModelFragment

abstract class BasePaginatedFragment : ViewModelFragment() {

    /**
     * Must be set before onCreate to reach the view model.
     */
    var params: Map<String, Any?> = emptyMap()
    private var viewsCache = mutableMapOf<Int, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (viewModel as PaginatedViewModel<*>).setArguments(params)
    }

    fun clearViews() {
        viewsCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}
