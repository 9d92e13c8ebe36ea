/*
 * Suspends the calling coroutine for 300 milliseconds without blocking its thread.
 */
package reports.presentation

import kotlinx.coroutines.delay

suspend fun searchTextChangedDebounce(){
    delay(300)
}
