/*
 * Ends the fragment's ownership by its id. When ownershipId is null it skips the delete, but it
 * still asks for a refresh and clears the back stack.
 */
package dogs.detail

import app.dogs.viewmodel.RefreshEvents
import app.navigation2.ClearBackStack

suspend fun DeleteOwnershipCoroutine(fragment: DogInfoFragment) {
	if (fragment.ownershipId != null) (fragment.viewModel as DogDetailViewModel).deleteOwnership.repository.deleteOwnership(
		fragment.ownershipId!!
	)
	RefreshEvents.refreshRequests.tryEmit(true)
	with(fragment) {
		navigationChannel.onNext(ClearBackStack)
	}
}
