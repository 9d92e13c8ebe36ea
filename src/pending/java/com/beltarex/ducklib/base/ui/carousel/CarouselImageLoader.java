package com.beltarex.ducklib.base.ui.carousel;

import com.stfalcon.imageviewer.loader.ImageLoader;

public final class CarouselImageLoader implements ImageLoader {
    public CarouselImageLoader(CarouselImageViewerActivity carouselImageViewerActivity) {
    }
}
