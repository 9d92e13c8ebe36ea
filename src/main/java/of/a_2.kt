/*
 * Declares a suspending a that receives a b_2 accepting values of T; T is covariant.
 */
package of

interface a_2<out T> {
    suspend fun a(collector: b_2<T>)
}
