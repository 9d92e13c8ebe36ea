/*
 * Constructing it plants both trees into Timber, crash reporting first.
 */
package app.logging2

import timber.log.Timber

class TreePlanter(crashReportingTree: CrashReportingTree, toastTree: ToastTree) {
    init {
        Timber.plant(crashReportingTree)
        Timber.plant(toastTree)
    }
}
