/*
 * Links a scanned device to a dog unless a lookup of the scanned code shows the device already has
 * one, in which case it sends an alert and stops. After linking it navigates to the device-added
 * screen.
 */
package app.devicelink

import app.devices.DeviceAddedFragment
import app.util.navigateToFragmentWithDefaults
import com.beltarex.bravoto.R
import ui.base2.AlertMessage

class LinkDeviceCoroutine(private val viewModel: DeviceLinkViewModel) {
    suspend fun linkDevice() {
        try {
            // A device that already has a dog cannot be linked; a failed lookup falls through to linking
            val scannedQrCode = viewModel.scannedUri.getQueryParameter("code")
            // Any lookup that returns rather than throws counts as taken; the return exits
            // linkDevice itself, because apply is inline.
            if (scannedQrCode != null) viewModel.getDeviceDog(scannedQrCode).apply {
                val error = if (mine == true) {
                    val format = viewModel.context.getString(R.string.error_device_already_taken_named)
                    String.format(format, name)
                } else viewModel.context.getString(R.string.error_device_already_taken)
                viewModel.sendUiMessage(AlertMessage(error, formatArgs = emptyArray()))
                return
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Requires resultLiveData to hold a non-null String, otherwise this line throws.
        viewModel.linkDeviceToDog.invoke(viewModel.dogId, viewModel.scannedUri, viewModel.resultLiveData.getValue()!! as String)
        viewModel.navigationChannel.navigateToFragmentWithDefaults(
            fragment = DeviceAddedFragment::class,
        )
    }
}
