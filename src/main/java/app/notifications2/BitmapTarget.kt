/*
 * Turns a Glide bitmap load into the resumption of a waiting coroutine. A ready bitmap resumes it
 * with the image. A failed or cleared load resumes it with null, so the caller gets Bitmap?
 * instead of an exception.
 */
package app.notifications2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class BitmapTarget(val continuation: Continuation<Bitmap?>) : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            continuation.resume(resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            continuation.resume(null)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            continuation.resume(null)
        }
    }
