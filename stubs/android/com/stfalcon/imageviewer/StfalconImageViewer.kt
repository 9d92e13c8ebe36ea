// Stand-in for the StfalconImageViewer library (com.github.stfalcon-studio:StfalconImageViewer),
// which the registry doesn't serve. Only the members the app calls, doing the real work.
package com.stfalcon.imageviewer

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.stfalcon.imageviewer.listeners.OnDismissListener
import com.stfalcon.imageviewer.loader.ImageLoader

/**
 * A full-screen viewer: one page per image, swiped horizontally, each page's ImageView filled by
 * the [ImageLoader]. Closing it (back) tells the [OnDismissListener].
 */
class StfalconImageViewer<T> private constructor(private val builder: Builder<T>) {

    private val dialog = Dialog(builder.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)

    /** The pager showing the images; its current item is the page on screen. */
    val pager = ViewPager2(builder.context)

    init {
        pager.setBackgroundColor(Color.BLACK)
        pager.adapter = PageAdapter(builder.images, builder.imageLoader)
        pager.setCurrentItem(builder.startPosition, false)
        dialog.setContentView(pager)
        dialog.setCancelable(true)
        dialog.setOnDismissListener { builder.dismissListener?.onDismiss() }
    }

    fun show(): StfalconImageViewer<T> {
        dialog.show()
        return this
    }

    fun dismiss() = dialog.dismiss()

    class Builder<T>(
        internal val context: Context,
        internal val images: List<T>,
        internal val imageLoader: ImageLoader<T>
    ) {
        internal var startPosition = 0
        internal var dismissListener: OnDismissListener? = null
        internal var swipeToDismiss = true

        fun withStartPosition(position: Int) = apply { startPosition = position }

        fun withDismissListener(listener: OnDismissListener) = apply { dismissListener = listener }

        fun allowSwipeToDismiss(allow: Boolean) = apply { swipeToDismiss = allow }

        fun build() = StfalconImageViewer(this)

        fun show() = build().show()
    }

    private class PageAdapter<T>(
        private val images: List<T>,
        private val imageLoader: ImageLoader<T>
    ) : RecyclerView.Adapter<PageAdapter.PageHolder>() {

        class PageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
            PageHolder(ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.FIT_CENTER
            })

        override fun onBindViewHolder(holder: PageHolder, position: Int) =
            imageLoader.loadImage(holder.imageView, images[position])

        override fun getItemCount() = images.size
    }
}
