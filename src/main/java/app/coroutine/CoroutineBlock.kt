package app.coroutine

import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine body written as a class, so it can be passed as the block of launch.
 */
interface CoroutineBlock : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope)
}
