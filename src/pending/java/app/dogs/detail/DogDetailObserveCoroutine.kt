package app.dogs.detail

import app.coroutine.CoroutineBlock
import kotlinx.coroutines.CoroutineScope

class DogDetailObserveCoroutine(
    val `this$0`: DogDetailFragment
) : CoroutineBlock {
  public override suspend operator fun invoke(scope: CoroutineScope) {
    val vm = `this$0`.viewModel
    val livedata = vm.shareUri
    // Observing with the view lifecycle owner stops delivery once the fragment's view is
    // destroyed.
    livedata.observe(`this$0`.getViewLifecycleOwner(), GlobalToolbarBinding(`this$0`, 1))
  }
}
