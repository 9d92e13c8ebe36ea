package app.scan

/**
 * What a scan screen got from the scanner. A plain ScanEvent is the empty state that observers
 * write back once they have handled a DeviceScanned.
 */
open class ScanEvent
