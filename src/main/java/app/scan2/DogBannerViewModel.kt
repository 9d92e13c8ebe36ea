package app.scan2

import androidx.lifecycle.MutableLiveData
import app.scan.ScanEvent
import ui.base.BaseViewModel

/**
 * View model holding the state of the scan screen.
 */
class DogBannerViewModel : BaseViewModel() {
    /**
     * Nullable so the screen can hold no scan result.
     */
    val scanResult = MutableLiveData<ScanEvent?>()
    val busy = MutableLiveData(false)
    val canScan = MutableLiveData(true)
}
