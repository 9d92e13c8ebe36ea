/*
 * Zero-argument function object that builds a new LocationViewModelFactory for the owner on each
 * call.
 */
package app.reports.addreport

import kotlin.jvm.internal.Lambda

internal class LocationViewModelFactoryProvider(
    private val owner: AddReportFragment,
) : Lambda<Any>(
    0,
), () -> Any {
    override fun invoke(): Any {
        return LocationViewModelFactory(owner)
    }
}
