/*
 * Holds a three-part version packed into one int, so ordering, equality and hashing all compare
 * that int.
 */
package app.support

class Version(val major: Int, val minor: Int, val patch: Int) : Comparable<Version> {
    val packed: Int

    init {
        require(major in 0..255 && minor in 0..255 && patch in 0..255) {
            "Version components are out of range: $major.$minor.$patch"
        }
        // Each part takes 8 bits: 1.6.21 packs to 65536 + 1536 + 21 = 67093.
        packed = major.shl(16) + minor.shl(8) + patch
    }

    /**
     * Packed values stay below 2^24, so the subtraction cannot overflow.
     */
    override fun compareTo(other: Version): Int = packed - other.packed

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Version) return false
        return packed == other.packed
    }

    override fun hashCode(): Int = packed

    override fun toString(): String = "$major.$minor.$patch"

    companion object {
        val LATEST = Version(1, 6, 21)
    }
}
