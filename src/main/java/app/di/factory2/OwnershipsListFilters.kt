/*
 * Filters for paging ownerships by custody role only, with no dog id.
 */
package app.di.factory2

import app.api.model.Role

data class OwnershipsListFilters(val roles: List<Role>)
