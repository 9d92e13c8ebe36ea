/*
 * A coroutine block that deletes one device from the captured dog through deleteDeviceFromDog,
 * then refreshes the view model's list.
 */
package app.dogs.detail

import app.api.model.Dog
import app.coroutine.CoroutineBlock
import kotlinx.coroutines.CoroutineScope

class RemoveDeviceCoroutine(
    val `this$0`: DogDeviceViewModel,
    val `$dog`: Dog,
    val `$deviceId`: String
) : CoroutineBlock {
  public override suspend operator fun invoke(scope: CoroutineScope) {
    val useCase = `this$0`.deleteDeviceFromDog
    val dogId = `$dog`.id
    useCase.repository.deleteDeviceFromDog(dogId, `$deviceId`)
    // Runs only after the delete returns, so a failing delete throws first and skips the reload.
    `this$0`.refresh()
  }
}
