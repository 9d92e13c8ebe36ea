package app.dispatch

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.list.DogListAdapter

/**
 * Row adapter fed by a LiveData list: every new list value replaces the rows, which are bound as
 * DogListAdapter binds them.
 */
class BindingListAdapter<V, T>(
    liveItems: LiveData<out List<T>>,
    lifecycleOwner: LifecycleOwner,
    viewModel: V,
    layoutId: Int?,
) : DogListAdapter<T, V>(ArrayList(liveItems.value.orEmpty()), lifecycleOwner, viewModel, layoutId) {

    init {
        liveItems.observe(lifecycleOwner) { submit(it.orEmpty()) }
    }
}
