@file:JvmName("UiExtensionsKt")
@file:JvmMultifileClass

package app.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.list.DogListAdapter
import dogs.detail.ListBindingAdapters

/**
 * The adapter is built once; later calls keep it unless forceRefresh is true. Without
 * lifecycleOwner, the view's context must be a LifecycleOwner or the cast throws
 * ClassCastException. layoutId is every row's layout but the paging's loading row; without it each
 * row, a ListItem, names its own. customItemColor is not used.
 */
fun <T, V> setupRecyclerAdapter(view: RecyclerView, liveItems: List<T>?, layoutId: Int?, value: V, customItemColor: String?, forceRefresh: Boolean?, lifecycleOwner: LifecycleOwner?) {
    if (liveItems != null && (view.adapter == null || forceRefresh == true)) {
        val owner = lifecycleOwner ?: view.context as LifecycleOwner
        view.adapter = DogListAdapter(liveItems, owner, value, layoutId)
    }
}

/**
 * Same for rows held in a LiveData, as ListBindingAdapters.bindItems sets them up: each new value
 * replaces the rows.
 */
@Suppress("UNCHECKED_CAST")
fun <T, V> setupRecyclerAdapter(view: RecyclerView, liveItems: LiveData<out List<T>>?, layoutId: Int?, value: V, customItemColor: String?, forceRefresh: Boolean?, lifecycleOwner: LifecycleOwner?) =
    ListBindingAdapters.bindItems(view, liveItems as LiveData<List<T>>?, layoutId, value, null, forceRefresh, lifecycleOwner)
