/*
 * Deletes the dog of a DeleteDog action by its id, asks for a refresh, then clears the back stack.
 * Any other action type throws ClassCastException.
 */
package dogs.detail

import app.dogs.viewmodel.RefreshEvents
import app.navigation2.ClearBackStack

suspend fun DeleteDogCoroutine(
	fragment: DogInfoFragment,
	action: DorlaNix
) {
	(fragment.viewModel as DogDetailViewModel).deleteDog.repository.deleteDog((action as DeleteDog).dog.id)
	RefreshEvents.refreshRequests.tryEmit(true)
	with(fragment) {
		navigationChannel.onNext(ClearBackStack)
	}
}
