@file:JvmName("RecyclerViewKt")

package app.pagination

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.resetAndPost(filterToggleListener: FilterToggleListener?) {
    // drop the listeners registered on the view so far
    clearOnScrollListeners()

    // A null listener leaves the view with no new scroll listener.
    filterToggleListener?.let {
        addOnScrollListener(EndOfListScrollListener { filterToggleListener.onReset(this) })
    }
}
