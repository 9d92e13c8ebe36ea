/*
 * Combines a_2 and b_2 over an invariant T and adds no members of its own.
 */
package of

interface c_2<T> : a_2<T>, b_2<T>
