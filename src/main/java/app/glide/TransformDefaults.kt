/*
 * Provides one lazily built, shared cross-fade factory with a 300 ms duration and cross-fade
 * enabled.
 */
package app.glide

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

object TransformDefaults {
    val defaultConfig: DrawableCrossFadeFactory by lazy {
        DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()
    }
}
