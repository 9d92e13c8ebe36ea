/*
 * Checks that a fragment command sent with navigateToFragmentWithDefaults on an activity's
 * navigation channel shows the fragment in that activity's container. HostActivity is a bare
 * BaseActivity whose only content is one FrameLayout, and ContentListScreenTest reuses it.
 * ShownFragment displays its "name" argument, so the test can see that the arguments arrived.
 */
package app.navigation2

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import app.util.navigateToFragmentWithDefaults
import com.beltarex.bravoto.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.base.BaseActivity
import ui.base.BaseFragment

class HostActivity : BaseActivity() {
    lateinit var container: FrameLayout

    override fun getScreenTitleRes(): Int = CONTAINER_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate, so the base activity is created with AppTheme.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        container = FrameLayout(this).apply { id = CONTAINER_ID }
        setContentView(container)
    }

    companion object {
        /**
         * Generated once, when the companion is first used, so all HostActivity instances and the
         * tests look up the same id.
         */
        val CONTAINER_ID = View.generateViewId()
    }
}

class ShownFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply { text = requireArguments().getString("name") }
}

@RunWith(RobolectricTestRunner::class)
class NavigatorTest {
    @Before
    fun printBackgroundFailures() = printUncaughtExceptions()

    @Test
    fun fragmentCommandOnTheActivityChannelShowsTheFragmentInTheContainer() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()

        navigateToFragmentWithDefaults(activity.getNavigationChannel(), ShownFragment::class, bundleOf("name" to "Rex"))
        // Idling the main looper lets the command be handled and the fragment transaction finish
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        val shown = activity.supportFragmentManager.findFragmentById(HostActivity.CONTAINER_ID)
        assertTrue(shown is ShownFragment)
        assertSame(activity.container, shown!!.requireView().parent)
        assertEquals("Rex", (shown.requireView() as TextView).text.toString())
        // Added to the back stack by default.
        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)
    }
}
