/*
 * Turns scroll events into load-more requests: each scroll reads the last visible position and the
 * item count, and fires the callback at most once per item count.
 */
package app.pagination

import app.logging.AppLogger
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls [onLoadMore] once per item count change when fewer than two items
 * remain after the last visible one.
 */
class EndOfListScrollListener(
    private val onLoadMore: () -> Unit
) : RecyclerView.OnScrollListener() {

    /**
     * Item count at the last trigger; starting at 0 keeps an empty list (position -1, count 0)
     * from triggering.
     */
    private var lastItemCount = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager
        val lastItem: Int
        when (layoutManager) {
            is LinearLayoutManager -> lastItem =layoutManager.findLastVisibleItemPosition()
            is GridLayoutManager -> lastItem =layoutManager.findLastVisibleItemPosition()
            else -> {
                AppLogger.warn("Scroll listener doesn't support this layout manager: $layoutManager")
                return
            }
        }

        val allItems = layoutManager.itemCount
        // With 20 items, position 19 visible gives 20 - 19 = 1 and fires; position 18 gives 2 and
        // waits.
        if (lastItemCount != allItems && allItems - lastItem < 2) {
            lastItemCount = allItems
            onLoadMore()
        }
    }
}
