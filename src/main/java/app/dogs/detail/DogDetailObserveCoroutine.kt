/*
 * A coroutine block that observes the fragment's view model shareUri LiveData and hands each value
 * to a GlobalToolbarBinding built from the fragment.
 */
package app.dogs.detail

import app.coroutine.CoroutineBlock
import kotlinx.coroutines.CoroutineScope

class DogDetailObserveCoroutine(
    val `this$0`: ContentRouteFragment
) : CoroutineBlock {
  public override suspend operator fun invoke(scope: CoroutineScope) {
    val vm = ContentRouteFragment.getViewModel(`this$0`)
    val livedata = vm.shareUri
    // Binding to viewLifecycleOwner stops delivery once the fragment's view is destroyed.
    livedata.observe(`this$0`.viewLifecycleOwner, GlobalToolbarBinding(`this$0`))
  }
}
