package com.beltarex.bravoto

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.navigation2.printUncaughtExceptions
import backend.BackendServer
import java.io.File
import java.net.URI
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as a device would, inside Robolectric: the stand-in backend on the port of
 * api_base_url, then the manifest's launcher activity (the application is the manifest's,
 * BravoToApp), following the activities the app starts in place of a finishing one. It prints
 * the screen as a view tree and saves it as target/screen.png.
 *
 * Not a test (no Test suffix, so the normal run skips it); run it with
 * `mvn -B test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        printUncaughtExceptions()
        val backend = BackendServer.start(URI(app.getString(R.string.api_base_url)).port)
        try {
            val launch = requireNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName)) {
                "no MAIN/LAUNCHER activity in the manifest"
            }
            var activity = start(launch)
            // The host starts what the app asks for; a finishing activity hands over to it.
            repeat(MAX_HOPS) {
                val next = shadowOf(app).nextStartedActivity ?: return@repeat
                if (activity.isFinishing) activity = start(next)
            }
            val root = activity.window.decorView
            println("Screen: ${activity.javaClass.name}")
            printTree(root, "")
            val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val png = File("target/screen.png")
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Saved ${png.absolutePath}")
        } finally {
            backend.stop()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity {
        val cls = Class.forName(requireNotNull(intent.component).className) as Class<out Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun printTree(view: View, indent: String) {
        val id = if (view.id != View.NO_ID) {
            runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()
        } else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }
        println(buildString {
            append(indent).append(view.javaClass.name)
            if (id != null) append(" #").append(id)
            if (text != null) append(" \"").append(text).append('"')
            if (view.visibility != View.VISIBLE) append(" (hidden)")
        })
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) printTree(view.getChildAt(i), "$indent  ")
        }
    }

    private companion object {
        const val MAX_HOPS = 5
    }
}
