/*
 * Wraps a Java Class as a ClassRef whose equality and hash follow that class alone; toString notes
 * that Kotlin reflection is unavailable.
 */
package app.runtime

class ClassRefImpl(private val jClass: Class<*>, moduleName: String) : ClassRef {
    override fun equals(other: Any?): Boolean {
        return other is ClassRefImpl &&
                jClass == other.jClass
    }
    override fun hashCode(): Int = jClass.hashCode()
    override fun toString(): String = "$jClass (Kotlin reflection is not available)"

    override val javaClass get() = jClass
}
