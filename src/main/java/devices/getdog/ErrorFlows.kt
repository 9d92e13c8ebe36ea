/*
 * Shared error flag; replay 1 gives later collectors the last emitted value.
 */
package devices.getdog

import kotlinx.coroutines.flow.MutableSharedFlow

object ErrorFlows {

    val errorFlow = MutableSharedFlow<Boolean>(replay = 1)
}
