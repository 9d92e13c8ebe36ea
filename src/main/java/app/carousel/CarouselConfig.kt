/*
 * Lazily builds one shared ImagesCarouselConfig(300, true) on the first read of config.
 */
package app.carousel

object CarouselConfig {
    val config = lazy { ImagesCarouselConfig(
        300,
        true
    ) }
}
