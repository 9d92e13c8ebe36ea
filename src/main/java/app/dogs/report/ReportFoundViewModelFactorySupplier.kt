/*
 * Builds a new factory bound to the given fragment each time it is invoked.
 */
package app.dogs.report

internal class ReportFoundViewModelFactorySupplier(
    private val fragment: ReportFoundFragment
) : Function0<ReportFoundViewModelFactory> {
    override fun invoke(): ReportFoundViewModelFactory {
        return ReportFoundViewModelFactory(fragment)
    }
}
