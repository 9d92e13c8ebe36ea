/*
 * Holds list parameters in one of two shapes: a String title with a ListLayout, or a KClass title
 * with a nullable Int layout. Fields are typed Any, so readers must check which shape they hold.
 */
package list.params

import com.beltarex.bravoto.list.ListLayout
import kotlin.reflect.KClass

class ListItemParams {
    val title: Any
    val searchEnabled: Boolean
    val filtersEnabled: Boolean
    /**
     * The only mutable field; it can be null only through the second constructor.
     */
    var listItemLayout: Any?

    constructor(title: String, searchEnabled: Boolean, filtersEnabled: Boolean, listItemLayout: ListLayout) {
        this.title = title
        this.searchEnabled = searchEnabled
        this.filtersEnabled = filtersEnabled
        this.listItemLayout = listItemLayout
    }

    constructor(title: KClass<*>, searchEnabled: Boolean, filtersEnabled: Boolean, listItemLayout: Int?) {
        this.title = title
        this.searchEnabled = searchEnabled
        this.filtersEnabled = filtersEnabled
        this.listItemLayout = listItemLayout
    }
}
