/*
 * A scan event that carries the scanned Uri.
 */
package app.scan

import android.net.Uri

data class DeviceScanned(val scannedUri: Uri) : ScanEvent()
