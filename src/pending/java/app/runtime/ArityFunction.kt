/*
 * Extends FunctionBase with an integer arity property.
 */
package app.runtime

import app.support.FunctionBase

internal interface ArityFunction<R> : FunctionBase<R> {
    val arity: Int
}
