package app.list

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.BindingListAdapter
import app.ui.binding2.BindingViewHolder

/**
 * The project's row adapter (item as variable 9, value, the screen's view model, as variable 16,
 * an ObservableList kept in step, ListItem rows naming their layout when layoutId is null) with the
 * lifecycle owner set on each row, so rows observe their LiveData. A list that is swapped whole
 * calls [submit], which needs a mutable list.
 */
open class DogListAdapter<T, V>(
    items: List<T>,
    private val lifecycleOwner: LifecycleOwner,
    value: V,
    layoutId: Int?
) : BindingListAdapter<T, V>(layoutId ?: 0, items, value) {

    /**
     * Replaces the rows (a LiveData-fed list delivering a new value).
     */
    fun submit(newItems: List<T>) {
        (items as MutableList<T>).apply {
            clear()
            addAll(newItems)
        }
        notifyDataSetChanged()
    }

    /**
     * The owner is set once the row holds its item: with a started owner the binding runs at once,
     * and a row's bindings (a tag chip's colour) need the item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as BindingViewHolder).binding.lifecycleOwner = lifecycleOwner
    }
}
