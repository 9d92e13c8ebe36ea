package app.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.binding4.BindingViewHolder
import app.dispatch.ListItem

/**
 * Binds rows of a list into data-binding layouts: item as variable 9, value (the screen's view
 * model) as variable 16, and the lifecycle owner, so rows observe their LiveData. A row that is a
 * ListItem names its own layout (e.g. the paging LoadingItem among layoutId rows), which is also
 * its view type; other rows take layoutId. An ObservableList
 * keeps the rows in step with its changes; a list that is swapped whole calls [submit].
 */
class DogListAdapter<T, V>(
    items: List<T>,
    private val lifecycleOwner: LifecycleOwner,
    private val value: V,
    private val layoutId: Int?
) : RecyclerView.Adapter<BindingViewHolder>() {

    private var items: List<T> = items

    private val changes = object : ObservableList.OnListChangedCallback<ObservableList<T>>() {
        override fun onChanged(sender: ObservableList<T>) = notifyDataSetChanged()
        override fun onItemRangeChanged(sender: ObservableList<T>, positionStart: Int, itemCount: Int) =
            notifyItemRangeChanged(positionStart, itemCount)
        override fun onItemRangeInserted(sender: ObservableList<T>, positionStart: Int, itemCount: Int) =
            notifyItemRangeInserted(positionStart, itemCount)
        override fun onItemRangeMoved(sender: ObservableList<T>, fromPosition: Int, toPosition: Int, itemCount: Int) =
            notifyDataSetChanged()
        override fun onItemRangeRemoved(sender: ObservableList<T>, positionStart: Int, itemCount: Int) =
            notifyItemRangeRemoved(positionStart, itemCount)
    }

    init {
        (items as? ObservableList<T>)?.addOnListChangedCallback(changes)
    }

    /**
     * Replaces the rows (a LiveData-fed list delivering a new value).
     */
    fun submit(newItems: List<T>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        (items[position] as? ListItem)?.getLayoutRes() ?: layoutId!!

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(
            LayoutInflater.from(parent.context), viewType, parent, false
        )
        binding.lifecycleOwner = lifecycleOwner
        if (value != null) {
            binding.setVariable(16, value)
        }
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.binding.setVariable(9, items[position])
        holder.binding.executePendingBindings()
    }
}
