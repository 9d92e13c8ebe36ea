/*
 * Zero-argument function object that returns the fragment it was built with, typed as Any.
 */
package app.reports.addreport

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

internal class LocationFragmentProvider(
    private val fragment: Fragment,
) : Lambda<Any>(
    0,
), () -> Any {
    override fun invoke(): Any {
        return fragment
    }
}
