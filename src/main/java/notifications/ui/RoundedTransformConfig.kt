/*
 * Holds a lazily built 300 ms Glide cross-fade factory and a fixed name's UTF-8 bytes.
 */
package notifications.ui

object RoundedTransformConfig {
    val roundedTransformConfig =
        lazy { com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build() }
    val transformNameBytes = "com.healthyvirtuoso.android.glide.RoundedTransformation".toByteArray()
}
