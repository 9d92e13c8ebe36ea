/*
 * Filters for paging one dog's ownerships, restricted to the given custody roles.
 */
package app.di.factory2

import app.api.model.Role

data class OwnershipsFilters(val dogId: String, val roles: List<Role>)
