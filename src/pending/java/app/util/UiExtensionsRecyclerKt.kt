@file:JvmName("UiExtensionsKt")
@file:JvmMultifileClass

package app.util

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.list.DogListAdapter
import app.list.LiveItems

/**
 * The adapter is built once; later calls keep it unless forceRefresh is true. Without
 * lifecycleOwner, the view's context must be a LifecycleOwner or the cast throws
 * ClassCastException.
 */
fun <T, V> setupRecyclerAdapter(view: RecyclerView, liveItems: LiveItems<T>, totalCount: Int?, value: V, customItemColor: String?, forceRefresh: Boolean?, lifecycleOwner: LifecycleOwner?) {
    if (view.adapter == null || forceRefresh == true) {
        val owner = lifecycleOwner ?: view.context as LifecycleOwner
        view.adapter = DogListAdapter(liveItems, owner, value, totalCount)
    }
}
