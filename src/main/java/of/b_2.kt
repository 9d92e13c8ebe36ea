/*
 * Declares a suspending b that takes one value of T; T is contravariant, so it is only consumed.
 */
package of

interface b_2<in T> {
    suspend fun b(value: T)
}
