/*
 * Adapts OwnershipHttpApi calls to the OwnershipRepository contract and converts each response to
 * the app's Ownership model via toModel. The single-item calls switch to the IO dispatcher.
 * loadPage runs on the caller's context and copies the server's pagination metadata into a
 * PageResult.
 */
package app.dogs.data

import app.api.model.Ownership
import app.http.model.AcceptDogRequest
import app.http.model.OwnershipRole
import app.pagination.PageResult
import app.pagination.Pagination
import com.beltarex.bravoto.dogs.data.OwnershipHttpApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import routes.RouteConfig

class OwnershipRepositoryImpl(
    config: RouteConfig,
    private val api: OwnershipHttpApi
) : app.di.factory2.OwnershipRepository {

   /**
    * Requests a SUB_OWNER ownership with the given name and returns the server's record as a
    * model.
    */
   override suspend fun createOwnership(dogId: String, name: String): Ownership = withContext(Dispatchers.IO) {
        api.acceptDog(AcceptDogRequest(OwnershipRole.SUB_OWNER, name)).toModel()
    }

    override suspend fun deleteOwnership(id: String) = withContext(Dispatchers.IO) {
        api.deleteOwnership(id)
    }

    override suspend fun getOwnership(id: String): Ownership = withContext(Dispatchers.IO) {
        api.getOwnership(id).toModel()
    }

    override suspend fun loadPage(page: Int, filters: Map<String, Any?>?): PageResult<Ownership> {
        // A null filters map or a missing dog_id key gives a null dogId.
        val dogId = filters?.get("dog_id") as String?
        val customRoles = filters?.get("custody_roles") as? List<String>
        // If custody_roles is absent or is not a List, roleParam stays null.
        val roleParam = customRoles?.toTypedArray()

        // Only the presence of the all key counts, so a map holding all=false still calls
        // getAllOwnerships.
        val response = if (filters?.containsKey("all") == true) {
            api.getAllOwnerships(roleParam, page, dogId)
        } else {
            api.getOwnerships(roleParam, page, dogId)
        }

        val meta = response.data.pagination

        return PageResult(
            pagination = Pagination(
                page = meta.page,
                pageSize = meta.pageSize,
                pageCount = meta.pageCount
            ),
            items = response.data.items.map { it.toModel() }
        )
    }

}
