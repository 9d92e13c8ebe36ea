/*
 * Supplies a new ViewModelFactory2 for the given fragment on each invoke.
 */
package bravoto.reports.detail

class ViewModelFactoryProvider2(private val owner: ReportMissingDetailsFragment) : Function0<ViewModelFactory2> {
  override fun invoke() = ViewModelFactory2(owner)
}
