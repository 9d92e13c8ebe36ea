package app.pagination

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.resetAndPost(filterToggleListener: FilterToggleListener?) {
    // drop the listeners registered on the view so far
    this.z0_3?.clear()

    // A null listener leaves the view with no new scroll listener.
    filterToggleListener?.let {
        this.h(PaginationScrollListener { filterToggleListener.onReset(this) })
    }
}
