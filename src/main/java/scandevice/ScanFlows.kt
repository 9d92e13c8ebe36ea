/*
 * Two shared flows, each replaying its latest value to new collectors.
 */
package scandevice

import android.net.Uri
import kotlinx.coroutines.flow.MutableSharedFlow

object ScanFlows {
    val scannedUriFlow = MutableSharedFlow<Uri?>(1)
    val scanEnabledFlow = MutableSharedFlow<Boolean>(1)
}
