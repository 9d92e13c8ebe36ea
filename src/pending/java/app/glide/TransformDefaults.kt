package app.glide

object TransformDefaults {
    /**
     * Built on first access and then shared by every caller.
     */
    val defaultConfig: CrossFadeOptions by lazy {
        CrossFadeOptions(300, true)
    }
}
