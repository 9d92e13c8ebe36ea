// Stand-in for the StfalconImageViewer library (com.github.stfalcon-studio:StfalconImageViewer),
// which the registry doesn't serve. Only the members the app calls, doing the real work.
package com.stfalcon.imageviewer.loader

import android.widget.ImageView

/**
 * Loads one image of the viewer into the page's ImageView.
 */
fun interface ImageLoader<T> {
    fun loadImage(imageView: ImageView, image: T)
}
