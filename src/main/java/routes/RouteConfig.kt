package routes

import com.beltarex.bravoto.dogs.ListItemViewLayout

/**
 * Configuration for a route
 *
 * @property routeName the name of a route
 */
data class RouteConfig(
    val routeName: String,
    val roles: Array<String>?,
    val searchBarEnabled: Boolean,
    val filtersEnabled: Boolean,
    val listItemViewLayout: ListItemViewLayout,
) {
    /**
     * Arrays print an identity hash by default; contentToString lists the roles, or "null" when
     * absent.
     */
    override fun toString(): String =
        "Config(routeName=$routeName, roles=${roles.contentToString()}, searchBarEnabled=$searchBarEnabled, filtersEnabled=$filtersEnabled, listItemViewLayout=$listItemViewLayout)"
}
