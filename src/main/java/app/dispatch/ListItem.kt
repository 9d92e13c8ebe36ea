package app.dispatch

import androidx.annotation.LayoutRes

/**
 * One row of a bound list; the row names the layout it is drawn with.
 */
interface ListItem {
    @LayoutRes
    fun getLayoutRes(): Int
}
