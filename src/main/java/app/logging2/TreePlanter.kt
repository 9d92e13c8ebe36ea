package app.logging2

import ag.a_2

class TreePlanter(crashReportingTree: CrashReportingTree, toastTree: ToastTree) {
    init {
        // Both trees are registered once, when this object is constructed.
        a_2.a.apply {
            i(crashReportingTree)
            i(toastTree)
        }
    }
}
