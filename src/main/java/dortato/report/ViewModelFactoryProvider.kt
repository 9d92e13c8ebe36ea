/*
 * Supplies a new ViewModelFactory bound to the fragment on every call.
 */
package dortato.report

class ViewModelFactoryProvider(val fragment: DortaToReportInfoFragment) : () -> ViewModelFactory {
    override fun invoke(): ViewModelFactory {
        return ViewModelFactory(fragment)
    }
}
