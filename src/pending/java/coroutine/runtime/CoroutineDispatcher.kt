/*
 * Base class for dispatchers. As the context's ContinuationInterceptor, it wraps each continuation
 * in a DispatchedContinuation bound to this dispatcher, and subclasses implement dispatch to run
 * blocks. The polymorphic Key, built with ElementCastFunction, lets a lookup by
 * ContinuationInterceptor or by CoroutineDispatcher find a dispatcher.
 */
package coroutine.runtime

import coroutine.internal.DispatchedContinuation
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.getPolymorphicElement
import kotlin.coroutines.minusPolymorphicKey

@OptIn(ExperimentalStdlibApi::class)
@Suppress("EXPERIMENTAL_FEATURE_WARNING", "UNCHECKED_CAST")
abstract class CoroutineDispatcher : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {

    companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, CoroutineDispatcher>(
        ContinuationInterceptor,
        ElementCastFunction
    )

    final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> = DispatchedContinuation(this, continuation)

    /**
     * Expects a continuation produced by interceptContinuation; any other type throws
     * ClassCastException.
     */
    final override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        (continuation as DispatchedContinuation<*>).release()
    }

    /**
     * Polymorphic lookup lets the CoroutineDispatcher key match this element as well as
     * ContinuationInterceptor.
     */
    override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = getPolymorphicElement(key)

    /**
     * Removing by either key drops this element.
     */
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = minusPolymorphicKey(key)

    abstract fun dispatch(context: CoroutineContext, block: Runnable)

    /**
     * Every dispatcher except UnconfinedDispatcher asks to be dispatched unless a subclass
     * overrides this.
     */
    open fun isDispatchNeeded(context: CoroutineContext): Boolean {
        return this !is UnconfinedDispatcher
    }

    override fun toString(): String = "${this::class.java.simpleName}@$hexAddress"
}
