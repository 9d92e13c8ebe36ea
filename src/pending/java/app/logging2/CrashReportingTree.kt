package app.logging2

import timber.log.Timber
import android.util.Log
import tc.d_2
import xc.g_2
import xc.r_2
import xc.s_2

class CrashReportingTree : Timber.b_2() {
    var logger = d_2.a()

    public override fun e(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        // Only ERROR lines reach the crash log; every other priority is dropped here.
        if (priority == Log.ERROR) {
            // queue the line for the crash log, stamped relative to the logger's start time
            val core = logger.a
            val offset = System.currentTimeMillis() - core.d
            val controller = core.g
            controller.e.b(r_2(controller, offset, "E/$tag: $message"))

            throwable?.let {
                // queue the throwable together with the thread that logged it
                val crashController = logger.a.g
                val thread = Thread.currentThread()
                // The throwable gets its own absolute timestamp, unlike the message line's
                // start-relative offset.
                val timestamp = System.currentTimeMillis()
                val worker = crashController.e
                worker.b(g_2(worker, s_2(crashController, timestamp, throwable, thread)))
            }
        }
    }
}
