/*
 * Turns a scanned device event into navigation to GetDeviceDogFragment, passing the URI's code
 * query parameter, after a short delay.
 */
package app.scan2

import app.scan.DeviceScanned
import app.scan.ScanEvent
import app.util.navigateToFragmentWithDefaults
import devices.getdog.GetDeviceDogFragment
import androidx.lifecycle.lifecycleScope
import app.avatar.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScanCodeCoroutine(private val fragment: ScanFragment, private val state:ScanEvent) {
    suspend fun scanCode() {
        // Suspends 100 ms first; if the lifecycle scope is cancelled during this wait, the
        // navigation does not happen.
        delay(100L)
        // Any other ScanEvent throws ClassCastException here.
        state as DeviceScanned
        val code = state.scannedUri.getQueryParameter("code")
        // A URI without a code passes an empty string.
        fragment.navigationChannel.navigateToFragmentWithDefaults(GetDeviceDogFragment::class, args = GetDeviceDogFragment.createArguments(code ?: ""))
    }

    companion object {
        /**
         * Runs scanCode in the fragment's lifecycle scope; failures go to the shared handler.
         */
        @JvmStatic
        fun launchIn(fragment: ScanFragment, state: ScanEvent) {
            fragment.lifecycleScope.launch(Dispatchers.exceptionHandler) {
                ScanCodeCoroutine(fragment, state).scanCode()
            }
        }
    }
}
