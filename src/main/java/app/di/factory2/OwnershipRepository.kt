/*
 * Creates, deletes and fetches ownerships that tie a user to a dog, and pages ownership lists.
 */
package app.di.factory2

import app.api.model.Ownership
import app.pagination.PageLoader

interface OwnershipRepository : PageLoader<Ownership> {
    suspend fun createOwnership(userId: String, dogId: String): Ownership

    suspend fun deleteOwnership(id: String)

    suspend fun getOwnership(id: String): Ownership
}
