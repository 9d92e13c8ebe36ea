/*
 * Builds contexts for new coroutines and records thread-local state for resumed frames.
 * mergeContexts joins a parent context with added elements and lets copyable thread-context
 * elements copy or merge themselves. newCoroutineContext uses it and adds Dispatchers.Default when
 * no interceptor is present. captureThreadLocalState walks caller frames and stores a context and
 * old state in the nearest holder.
 */
package coroutine.runtime

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

internal fun mergeContexts(context: CoroutineContext, addedContext: CoroutineContext, isNewCoroutine: Boolean): CoroutineContext {
    val hasElement: Boolean = hasCopyableElement(context)
    val hasCopyables: Boolean = hasCopyableElement(addedContext)
    // Fast path: with no copyable element on either side, a plain plus is enough, and added
    // elements replace same-key ones.
    if (!hasElement && !hasCopyables) {
        return context.plus(addedContext)
    }
    // Elements of the added context that were not merged into an element of the original context
    var copyables: CoroutineContext = addedContext
    val mergedContext: CoroutineContext = context.fold<CoroutineContext>(EmptyCoroutineContext) { result, element ->
        if (element !is CopyableThreadContextElement<*>) {
            result.plus(element)
        } else {
            // A same-key copyable in addedContext is merged into the parent's element and removed
            // from copyables, so it is not added again at the end. For example, parent {Job, A1}
            // plus added {A2} yields Job and A1.mergeForChild(A2).
            val newElement = copyables[element.key]
            if (newElement == null) {
                result.plus(if (isNewCoroutine) element.copyForChild() else element)
            } else {
                copyables = copyables.minusKey(element.key)
                result.plus(element.mergeForChild(newElement))
            }
        }
    }
    // Leftover copyables had no parent counterpart, so they are copied for the child; other
    // leftovers are kept unchanged.
    if (hasCopyables) {
        copyables = copyables.fold<CoroutineContext>(EmptyCoroutineContext) { result, element ->
            if (element is CopyableThreadContextElement<*>) result.plus(element.copyForChild()) else result.plus(element)
        }
    }
    // Added last, so leftovers override same-key elements of the merged context.
    return mergedContext.plus(copyables)
}

internal fun hasCopyableElement(context: CoroutineContext): Boolean {
    return context.fold(false) { result, element -> result || element is CopyableThreadContextElement<*> }
}

internal fun newCoroutineContext(scope: CoroutineScope, context: CoroutineContext): CoroutineContext {
    var context3 = mergeContexts(scope.coroutineContext, context, true)
    val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    // The default dispatcher is added only when no ContinuationInterceptor is present, so an
    // explicit dispatcher is kept.
    if (context3 !== defaultDispatcher && context3[ContinuationInterceptor] == null) {
        context3 = context3.plus(defaultDispatcher)
    }
    return context3
}

internal fun captureThreadLocalState(continuation: Continuation<*>, context: CoroutineContext, oldState: Any?): ThreadLocalStateHolder<*>? {
    if (continuation !is CoroutineStackFrame) {
        return null
    } else if (context[ThreadLocalKey] == null) {
        return null
    } else {
        var holder: ThreadLocalStateHolder<*>? = null
        var frame: CoroutineStackFrame = continuation
        // Walk up the caller frames until a dispatched coroutine or a state holder is reached
        while (frame !is DispatchedCoroutine<*>) {
            frame = frame.callerFrame ?: break
            if (frame is ThreadLocalStateHolder<*>) {
                holder = frame
                break
            }
        }
        holder?.state?.set(context to oldState)
        return holder
    }
}
