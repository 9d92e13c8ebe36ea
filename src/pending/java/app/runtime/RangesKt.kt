/*
 * Collects small range helpers, a key lookup on IntArrayHolder, and a coroutine call that turns a
 * block's result into a suspension marker, an unboxed value or a rethrown error.
 */
package app.runtime

import app.collections.IntArrayHolder
import app.coroutines.CoroutineState
import app.functions.CoroutineBlock
import app.ranges.IntSpan
import app.ranges.SteppedRange
import coroutine.runtime.CompletedExceptionally
import coroutine.runtime.CoroutineStates
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * descendingRange(5, 1) is SteppedRange(5, 1, -1).
 */
fun descendingRange(from: Int, to: Int): SteppedRange = SteppedRange(from, to, -1)

// Returns the index of key + 1 in keys, or the insertion point when it is absent.
internal fun IntArrayHolder.binarySearchIndex(key: Int) : Int {
    var p = 0
    var q = this.values.size - 1

    val k = key + 1

    var found = false
    var index = 0

    while (p <= q) {
        val r: Int = (p + q) ushr 1
        val value = this.keys[r]

        if (value < k) {
            p = r + 1
        } else if (value > k) {
            q = r - 1
        } else {
            index = r
            found = true
            break
        }
    }

    if (!found) {
        // Example with keys [2, 5, 9] and key 5: k is 6, p ends at 2, index becomes -3, and inv()
        // returns 2.
        index = -p - 1
    }

    // A found index is non-negative, so takeIf gives null and the elvis returns it; key 4 finds 5
    // at index 1.
    return index.inv().takeIf {
        index < 0
    } ?: index
}

fun <T, R> CoroutineState<T>.runSuspendCatching(receiver: R, block: CoroutineBlock<R, Continuation<T>, Any?>): Any? {
    val result = try {
        // The holder itself is passed as the Continuation; any throwable becomes a
        // CompletedExceptionally value.
        block(receiver, this)
    } catch (cause: Throwable) {
        CompletedExceptionally(cause)
    }
    when (result) {
        COROUTINE_SUSPENDED -> {}
        else -> {
            when (val state = this.makeState(result)) {
                // WAITING falls through to return COROUTINE_SUSPENDED, as if the block had
                // suspended.
                CoroutineStates.WAITING -> {
                }
                is CompletedExceptionally -> {
                    throw state.cause
                }
                else -> {
                    return CoroutineStates.unbox(state)
                }
            }
        }
    }

    return COROUTINE_SUSPENDED
}

fun SteppedRange.withStep(step: Int): SteppedRange {
    require(step > 0) { "Step must be positive, was: $step." }
    // Direction is kept: a step of -1 with withStep(3) becomes -3.
    return SteppedRange(first, last, if (this.step > 0) step else -step)
}

fun exclusiveRange(start: Int, end: Int): IntSpan {
    // Only Int.MIN_VALUE gets here, since end - 1 would wrap to Int.MAX_VALUE.
    if (end <= Int.MIN_VALUE) {
        return IntSpan.EMPTY
    }
    return IntSpan(start, end - 1)
}

/**
 * 7L.atMost(5L) is 5L; 3L.atMost(5L) is 3L.
 */
fun Long.atMost(maximum: Long): Long = if (this > maximum) maximum else this
