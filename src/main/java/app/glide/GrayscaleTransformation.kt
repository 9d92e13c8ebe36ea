/*
 * A Glide bitmap transformation that grays an image by drawing it through a zero-saturation colour
 * matrix into a pooled ARGB_8888 bitmap. All instances are equal and share one fixed id, which
 * feeds both the hash code and the disk cache key, so Glide caches their results as one
 * transformation.
 */
package app.glide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Draws the source bitmap with saturation 0, at the source's own size.
 */
class GrayscaleTransformation : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // outWidth and outHeight are not used; the result keeps the source's size.
        val result = pool[toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888]
        val paint = Paint().apply {
            colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
        }
        Canvas(result).drawBitmap(toTransform, 0f, 0f, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    override fun equals(other: Any?): Boolean = other is GrayscaleTransformation

    override fun hashCode(): Int = ID.hashCode()

    private companion object {
        const val ID = "app.glide.GrayscaleTransformation"
        val ID_BYTES: ByteArray = ID.toByteArray(Key.CHARSET)
    }
}
