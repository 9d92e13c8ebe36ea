/*
 * Extends c_2, also listing a_2 again, with a non-suspending setValue that takes one T.
 */
package of

interface d_2<T> : a_2<T>, c_2<T> {
    fun setValue(value: T)
}
