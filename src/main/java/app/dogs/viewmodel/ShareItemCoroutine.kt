/*
 * Running it publishes ShowSubOwners with the item's dog id to the view model's navigationEvents.
 */
package app.dogs.viewmodel

import app.api.model.Ownership
import dorlanix.ShowSubOwners

class ShareItemCoroutine(val viewModel: DogListViewModel, val item: Ownership) {

    fun run() {
        viewModel.navigationEvents.value = ShowSubOwners(item.dog.id)
    }
}
