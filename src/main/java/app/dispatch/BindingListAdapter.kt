package app.dispatch

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Row adapter fed by a LiveData list: every new list value replaces the rows. Rows are bound
 * like the plain adapter's (item as variable 9, viewModel as variable 16).
 */
class BindingListAdapter<V, T>(
    liveItems: LiveData<List<T>>,
    lifecycleOwner: LifecycleOwner,
    viewModel: V,
    layoutId: Int?,
) : app.ui.binding2.BindingListAdapter<T, V>(layoutId ?: 0, ArrayList<T>(), viewModel) {

    init {
        liveItems.observe(lifecycleOwner) { list ->
            (items as MutableList<T>).apply {
                clear()
                addAll(list.orEmpty())
            }
            notifyDataSetChanged()
        }
    }
}
