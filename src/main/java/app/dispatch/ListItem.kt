package app.dispatch

/**
 * A row of a RecyclerView list: the layout it is bound to doubles as its view type.
 */
interface ListItem {
    fun getLayoutRes(): Int
}
