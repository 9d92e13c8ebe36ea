/*
 * Safe-casts a context element to CoroutineDispatcher and returns null for any other element.
 * CoroutineDispatcher's polymorphic key uses it.
 */
package coroutine.runtime

import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

object ElementCastFunction : (CoroutineContext.Element) -> CoroutineDispatcher? {
     override fun invoke(element: CoroutineContext.Element ):CoroutineDispatcher?{
        return element as? CoroutineDispatcher
    }
}
