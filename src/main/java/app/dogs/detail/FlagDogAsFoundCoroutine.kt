/*
 * A coroutine block that flags the given dog as found through the view model's flagDogAsFound use
 * case, then calls refresh to reload the dog.
 */
package app.dogs.detail

import app.coroutine.CoroutineBlock
import app.ui.dog.UiDog
import kotlinx.coroutines.CoroutineScope

class FlagDogAsFoundCoroutine(
    val `this$0`: DogDetailViewModel,
    val `$dog`: UiDog
) : CoroutineBlock {
  public override suspend operator fun invoke(scope: CoroutineScope) {
    val useCase = `this$0`.flagDogAsFound
    val dogId = `$dog`.dog.id
    useCase.repository.flagDogAsFound(dogId)
    `this$0`.refresh()
  }
}
