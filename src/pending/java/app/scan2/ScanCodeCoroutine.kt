package app.scan2

import app.scan.DeviceScanned
import app.scan.ScanResult
import app.util.navigateToFragmentWithDefaults
import devices.getdog.GetDeviceDogFragment
import kotlinx.coroutines.delay

class ScanCodeCoroutine(private val fragment: ScanFragment, private val state:ScanResult) {
    suspend fun scanCode() {
        delay(100L)
        // Throws ClassCastException unless state is DeviceScanned; after it, state is smart-cast
        // for scannedUri.
        state as DeviceScanned
        val code = state.scannedUri.getQueryParameter("code")
        // A URI without a code parameter passes an empty string.
        fragment.navigationChannel.navigateToFragmentWithDefaults(GetDeviceDogFragment::class, args = GetDeviceDogFragment.createArguments(code ?: ""))
    }
}
