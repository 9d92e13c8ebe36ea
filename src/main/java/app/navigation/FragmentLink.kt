/*
 * Describes a navigation target that shows a Fragment class with optional arguments, which default
 * to none, and gives links value equality over both fields.
 */
package app.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

/**
 * Navigation link for start internal [Fragment]
 */
class FragmentLink(val fragmentClass: KClass<out Fragment>, val arguments: Bundle? = null) : NavigationLink() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FragmentLink) return false

        if (fragmentClass != other.fragmentClass) return false
        // A link built without arguments matches only another link whose arguments are also null.
        if (arguments != other.arguments) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fragmentClass.hashCode()
        // Multiplying by 31 mixes the two hashes; null arguments add 0.
        result = 31 * result + (arguments?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BravoToInternalFragmentLink(fragmentClass=$fragmentClass, arguments=$arguments)"
    }
}
