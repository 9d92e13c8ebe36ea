/*
 * Plants ToastTree in Timber and checks that an info log shows its message as a toast, while debug
 * and error logs show none.
 */
package app.logging2

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class ToastTreeTest {
    @After
    fun uproot() {
        // Timber's planted trees are global, so removing them keeps ToastTree out of later tests.
        Timber.uprootAll()
    }

    @Test
    fun infoLogShowsToastAndOtherPrioritiesDoNot() {
        Timber.plant(ToastTree(RuntimeEnvironment.getApplication()))

        Timber.d("debug line")
        Timber.e("error line")
        assertNull(ShadowToast.getLatestToast())

        Timber.i("Profile saved")
        assertEquals("Profile saved", ShadowToast.getTextOfLatestToast())
    }
}
