/*
 * Draws a bitmap into a pooled ARGB_8888 bitmap of the same size, shaped as a rounded rectangle by
 * a shader-filled paint, as a Glide transformation. The corner radius is read as dp and converted
 * to pixels. The disk cache key depends only on which variant is chosen.
 */
package app.glide

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.TypedValue
import app.binding4.ImageLoader2
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import notifications.ui.RoundedTransformConfig
import java.security.MessageDigest

class RoundedCornersTransformation(
    private val resources: Resources,
    private val radius: Float,
    private val variant: Int
) : BitmapTransformation() {

    companion object {
        const val VARIANT_DEFAULT = 0
        const val VARIANT_WORK_CREATION = 1
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Each variant uses its own cache key; every value other than 0 and 1 shares the last one
        val bytes = when (variant) {
            VARIANT_DEFAULT -> RoundedTransformationKey.ID_BYTES
            VARIANT_WORK_CREATION -> ImageLoader2.roundedKeyBytes
            else -> RoundedTransformConfig.transformNameBytes
        }
        messageDigest.update(bytes)
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val paint = Paint().apply {
            isAntiAlias = true
            // CLAMP plus a rectangle starting at the origin with the source's own size means each
            // source pixel is painted at its own position.
            shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }

        // A radius of zero or below falls back to the shorter side: a 200x100 source with radius 0
        // gets 100, before the dp conversion below.
        val roundingRadius = if (radius > 0f) radius else minOf(toTransform.width, toTransform.height).toFloat()
        // Scales dp by display density: radius 8 at density 2.0 gives 16 px corners.
        val r = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, roundingRadius, resources.displayMetrics)
        val result = pool[toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888]

        Canvas(result).drawRoundRect(
            RectF(0f, 0f, toTransform.width.toFloat(), toTransform.height.toFloat()),
            r, r, paint
        )
        return result
    }
}
