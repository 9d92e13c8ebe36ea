package app.carousel

/**
 * How the carousel's images fade in: the cross-fade duration in milliseconds and whether it runs
 * (the same 300 ms cross-fade ImageLoader2 applies).
 */
data class ImagesCarouselConfig(
    val crossFadeDuration: Int,
    val crossFadeEnabled: Boolean
)
