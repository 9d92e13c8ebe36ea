package app.binding4

import android.graphics.Bitmap
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.glide.GrayscaleTransformation
import app.glide.RoundedCornersTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

object ImageLoader2 {

    /**
     * Created once and shared by every load.
     */
    val crossFadeOptions: DrawableCrossFadeFactory by lazy { DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build() }

    /**
     * As a JvmField it is a plain static field for Java callers.
     */
    @JvmField
    val roundedKeyBytes = "com.healthyvirtuoso.android.glide.RoundedTransformation".toByteArray(
        Charsets.UTF_8)

    /**
     * This is a simple wrapper to load local resources or remote images via Glide.
     * It supports circular and rounded corners as well as GrayScale filtering images.
     *
     * @param imageView The ImageView to apply the load to.
     * @param uriFile The optional String URL or File Path name to the image asset.
     * @param resId The optional resource id that can be used locally.
     * @param placeHolder The optional Drawable to use when loading occurs from a url source.  If not specified,
     * a null drawable used.
     * @param errorHolder The optional Drawable to use either on error or when the image should be hidden except
     * for the placeholder being loaded.  If it is null, then the image will only keep the placeholder.
     * @param isGrayScale The optional boolean indicating whether or not GrayScaleTransformation should be applied.
     * @param isCircular The optional boolean indicating whether or not CircleCropTransformation should be applied.
     * @param cornerRadius The optional float indicating whether or not a RoundedCorner mask should be applied.
     * @param animated Not used; a cross-fade is always applied.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun loadImage(
        imageView: ImageView,
        uriFile: String?,
        resId: Int?,
        placeHolder: Drawable?,
        errorHolder: Drawable?,
        isGrayScale: Boolean?,
        isCircular: Boolean?,
        cornerRadius: Float?,
        animated: Boolean?
    ) {
        // Without a non-empty uriFile and without a resId, only errorHolder is loaded, if given;
        // with no errorHolder the view is not touched.
        if ((uriFile.isNullOrEmpty() && null == resId)) {
            errorHolder?.let {
                Glide.with(imageView.context)
                    .asDrawable()
                    .load(it)
                    .into(imageView)
            }
            return
        }

        var requestOptions = RequestOptions()
        placeHolder?.let {
            requestOptions = requestOptions.placeholder(it)
        }
        errorHolder?.let {
            requestOptions = requestOptions.error(it)
        }

        val requests = Glide.with(imageView.context)
        val builder: RequestBuilder<Drawable>? = when {
            // A non-blank path or URL takes priority over resId. A blank one falls back to resId;
            // if that is null too, no request is made.
            uriFile != null && !uriFile.isBlank() -> requests.asDrawable()
                .load(uriFile)

            resId != null -> requests
                .asDrawable().load(resId)

            else -> null
        }

        var glideRequestOpts = builder?.apply(requestOptions)

        val builderFilters = ArrayList<Any>()
        if (isGrayScale == true) {
            builderFilters.add(GrayscaleTransformation())
        }
        if (isCircular == true) {
            builderFilters.add(
                CircleCrop()
            )
        }
        // Any non-null radius, 0f included, adds a RoundedTransformation.
        cornerRadius?.let {
            builderFilters.add(
                RoundedCornersTransformation(imageView.resources, it, 1)
            )
        }
        // Filters are combined in the order grayscale, circular, rounded; with none the request
        // keeps its defaults.
        if (builderFilters.isNotEmpty()) {
            glideRequestOpts = glideRequestOpts?.transform(
                MultiTransformation<Bitmap>(
                    builderFilters as List<Nothing>
                )
            )
        }

        // Every load uses crossFadeOptions; animated is never read.
        if (glideRequestOpts != null) {
            glideRequestOpts.transition(DrawableTransitionOptions.with(
                crossFadeOptions
            ))
            glideRequestOpts.into(imageView)
        }

        // Saturation 0 removes all colour. This view filter is set even when no request was built.
        if (isGrayScale == true) {
            imageView.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply {
                setSaturation(
                    0f
                )
            })
        } else {
            imageView.clearColorFilter()
        }
    }
}
