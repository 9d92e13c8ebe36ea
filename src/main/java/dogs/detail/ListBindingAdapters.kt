/*
 * A binding helper that puts a BindingListAdapter on a RecyclerView. It falls back to the view's
 * context as lifecycle owner when none is given.
 */
package dogs.detail

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.BindingListAdapter

object ListBindingAdapters {
	@JvmStatic
	fun <T, V> bindItems(
		view: RecyclerView,
		liveItems: LiveData<List<T>>?,
		layoutId: Int?,
		viewModel: V,
		ownershipId: String?,
		onBackPressedCallback: Boolean?,
		lifecycleOwner: LifecycleOwner?,
	) {
		// Nothing to show until the view model is bound.
		if (liveItems == null) return
		// An existing adapter is kept unless onBackPressedCallback is true, which forces a new
		// adapter over the same items.
		if ((view.adapter == null) or (onBackPressedCallback == true)) { // onBackPressedCallback causes refresh
			view.adapter = BindingListAdapter<V, T>(
				liveItems,
				lifecycleOwner ?: view.context as LifecycleOwner,
				viewModel,
				layoutId
			)
		}
	}
}
