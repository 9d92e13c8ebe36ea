@file:JvmName("UiExtensionsKt")
@file:JvmMultifileClass

package app.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.list.DogListAdapter

/**
 * The adapter is built once; later calls keep it unless forceRefresh is true. Without
 * lifecycleOwner, the view's context must be a LifecycleOwner or the cast throws
 * ClassCastException. layoutId is the layout of rows that are not ListItems; a ListItem row names
 * its own. customItemColor is not used.
 */
fun <T, V> setupRecyclerAdapter(view: RecyclerView, liveItems: List<T>?, layoutId: Int?, value: V, customItemColor: String?, forceRefresh: Boolean?, lifecycleOwner: LifecycleOwner?) {
    if (liveItems != null && (view.adapter == null || forceRefresh == true)) {
        val owner = lifecycleOwner ?: view.context as LifecycleOwner
        view.adapter = DogListAdapter(liveItems, owner, value, layoutId)
    }
}

/**
 * Same for rows held in a LiveData: each new value replaces the rows.
 */
fun <T, V> setupRecyclerAdapter(view: RecyclerView, liveItems: LiveData<out List<T>>?, layoutId: Int?, value: V, customItemColor: String?, forceRefresh: Boolean?, lifecycleOwner: LifecycleOwner?) {
    if (liveItems != null && (view.adapter == null || forceRefresh == true)) {
        val owner = lifecycleOwner ?: view.context as LifecycleOwner
        val adapter = DogListAdapter(ArrayList(liveItems.value.orEmpty()), owner, value, layoutId)
        view.adapter = adapter
        liveItems.observe(owner) { adapter.submit(it.orEmpty()) }
    }
}
