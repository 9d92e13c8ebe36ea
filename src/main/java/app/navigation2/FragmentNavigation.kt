/*
 * Describes putting a new fragment of a class, with arguments, into the container, optionally on
 * the back stack.
 */
package app.navigation2

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentNavigation(
        val fragmentClass : Class<out Fragment>,
        val arguments: Bundle?,
        val addToBackStack: Boolean
) : NavigationCommand()
