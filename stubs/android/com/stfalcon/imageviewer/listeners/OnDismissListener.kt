// Stand-in for the StfalconImageViewer library, which the registry doesn't serve.
package com.stfalcon.imageviewer.listeners

/**
 * Told when the viewer is closed.
 */
fun interface OnDismissListener {
    fun onDismiss()
}
