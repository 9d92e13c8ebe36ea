/*
 * Turns a scanned URI into navigation: when scanAllowed holds true it emits DeviceScanned and
 * opens LinkDeviceFragment with dogId and the URI, while false or null sends navigation to the
 * end.
 */
package scandevice

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.devicelink.LinkDeviceFragment
import app.util.navigateToEnd
import app.util.navigateToFragmentWithDefaults
import app.scan.DeviceScanned
import app.scan.ScanEvent
import ui.base.BaseViewModel

class ActionViewModel: BaseViewModel() {

    val events = MutableLiveData<ScanEvent>()

    /**
     * Must be assigned before processScannedUri runs, or reading it throws.
     */
    lateinit var dogId: String

    val scanning = MutableLiveData(false)
    val scanAllowed = MutableLiveData(true)

    fun processScannedUri(scannedUri: Uri) {
        if (scanAllowed.value == true) {
            events.value = DeviceScanned(scannedUri)
            navigateToFragmentWithDefaults(
                navigationChannel,
                LinkDeviceFragment::class,
                LinkDeviceFragment.createArguments(dogId, scannedUri)
            )
        } else {
            navigationChannel.navigateToEnd()
        }
    }

}
