/*
 * Holds the use cases whose repositories the delete coroutines call. It also holds LiveData for
 * the dispatched DorlaNix actions and for the viewer's role.
 */
package dogs.detail

import androidx.lifecycle.MutableLiveData
import app.api.model.Role
import app.di.factory2.CreateOwnershipUseCase
import app.di.factory2.GetDeviceDogUseCase
import ui.base.BaseViewModel

class DogDetailViewModel(
    val deleteOwnership: CreateOwnershipUseCase,
    val deleteDog: GetDeviceDogUseCase,
) : BaseViewModel() {
    val actions = MutableLiveData<DorlaNix>()
    val role = MutableLiveData<Role>()
}
