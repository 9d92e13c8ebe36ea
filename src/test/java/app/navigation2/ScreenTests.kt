package app.navigation2

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper until [done] holds, for ten seconds at most, and fails the test if it never
 * does. A [step] also moves the looper's clock each time, for screens that wait before they act.
 */
fun idleUntil(step: Duration = Duration.ZERO, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < deadline) {
        if (step.isZero) shadowOf(Looper.getMainLooper()).idle() else shadowOf(Looper.getMainLooper()).idleFor(step)
        Thread.sleep(10)
    }
    assertTrue("timed out", done())
}

/** This view and the views below it that are of [type], in tree order. */
fun <T : View> View.all(type: Class<T>): List<T> =
    (if (type.isInstance(this)) listOf(type.cast(this)!!) else emptyList()) +
        ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all(type) } } ?: emptyList())

/**
 * Firebase Sessions throws on its background threads under Robolectric (the service binding it gets
 * there carries no messenger), and Crashlytics, the default handler by then, ends the JVM. Called
 * once the application exists (in @Before), it prints such throws instead, so the run goes on.
 */
fun printUncaughtExceptions() =
    Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("uncaught in ${t.name}"); e.printStackTrace() }
