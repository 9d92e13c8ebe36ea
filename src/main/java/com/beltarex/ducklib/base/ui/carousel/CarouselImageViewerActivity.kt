/*
 * Shows a full-screen viewer over a black window background for the UrlImage list in the "images"
 * extra, starting at "start_position" (default 0). Swipe-to-dismiss is turned off, and dismissal
 * is reported to CarouselDismissListener.
 */
package com.beltarex.ducklib.base.ui.carousel

import android.app.Activity
import android.os.Bundle
import app.carousel.UrlImage
import com.stfalcon.imageviewer.StfalconImageViewer

class CarouselImageViewerActivity : Activity() {
    /**
     * Both extras are read lazily, when onCreate first asks for them.
     */
    private val images = lazy {
        intent.getSerializableExtra("images") as List<UrlImage>
    }
    private val startPosition = lazy {
        intent.getIntExtra("start_position", 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.decorView.setBackgroundColor(
            resources.getColor(android.R.color.black, null),
        )
        StfalconImageViewer
            .Builder(this, images.value, CarouselImageLoader(this))
            .withStartPosition(startPosition.value)
            .withDismissListener(CarouselDismissListener(this))
            .allowSwipeToDismiss(false)
            .show()
    }
}
