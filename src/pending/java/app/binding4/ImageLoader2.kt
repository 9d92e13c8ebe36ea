package app.binding4

import android.graphics.Bitmap
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.beltarex.ducklib.base.glide.GlideRequestBuilder
import glideapp.GlideApp
import imaging.RoundedTransformation
import z1.g_2
import z1.k_2

object ImageLoader2 {

    /**
     * Created once and shared by every load.
     */
    val crossFadeOptions: com.bumptech.glide.request.transition.DrawableCrossFadeFactory by lazy { com.bumptech.glide.request.transition.DrawableCrossFadeFactory(300, true) }

    /**
     * As a JvmField it is a plain static field for Java callers.
     */
    @JvmField
    val roundedKeyBytes = "com.healthyvirtuoso.android.glide.RoundedTransformation".toByteArray(
        kotlin.text.Charsets.b)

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
                GlideApp.with(imageView.context)
                    .n()
                    .D(it)
                    .C(imageView)
            }
            return
        }

        var requestOptions: com.bumptech.glide.request.BaseRequestOptions = com.bumptech.glide.request.RequestOptions()
        placeHolder?.let {
            requestOptions = requestOptions.o(it)
        }
        errorHolder?.let {
            requestOptions = (requestOptions as com.bumptech.glide.request.RequestOptions).g(it)
        }

        val requests = GlideApp.with(imageView.context)
        val builder: GlideRequestBuilder? = when {
            // A non-blank path or URL takes priority over resId. A blank one falls back to resId;
            // if that is null too, no request is made.
            uriFile != null && !uriFile.isBlank() -> requests.n()
                .load(uriFile)

            resId != null -> requests
                .n().E(resId)

            else -> null
        }

        var glideRequestOpts = builder?.applyRequestOptions(requestOptions)

        val builderFilters = ArrayList<Any>()
        if (isGrayScale == true) {
            builderFilters.add(k_2())
        }
        if (isCircular == true) {
            builderFilters.add(
                g_2()
            )
        }
        // Any non-null radius, 0f included, adds a RoundedTransformation.
        cornerRadius?.let {
            builderFilters.add(
                RoundedTransformation(imageView.resources, it, 1)
            )
        }
        // Filters are combined in the order grayscale, circular, rounded; with none the request
        // keeps its defaults.
        if (builderFilters.isNotEmpty()) {
            glideRequestOpts = glideRequestOpts?.v(
                com.bumptech.glide.load.MultiTransformation<Bitmap>(
                    builderFilters as List<Nothing>
                ),
                true
            )
        }

        // Every load uses crossFadeOptions; animated is never read.
        if (glideRequestOpts != null) {
            glideRequestOpts.U = b2.c_2.b(
                crossFadeOptions
            )
            glideRequestOpts.C(imageView)
        }

        // Saturation 0 removes all colour. This view filter is set even when no request was built.
        if (isGrayScale == true) {
            imageView.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply {
                setSaturation(
                    0f
                )
            })
        }
    }
}
