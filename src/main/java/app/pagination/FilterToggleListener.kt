package app.pagination

import androidx.recyclerview.widget.RecyclerView

/**
 * Told by a bound list when it is scrolled near its end, so the next page can be loaded.
 */
interface FilterToggleListener {
    fun onReset(recyclerView: RecyclerView)
}
