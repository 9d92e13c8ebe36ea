package com.beltarex.ducklib.base.ui.carousel;

import com.stfalcon.imageviewer.listeners.OnDismissListener;

public final class CarouselDismissListener implements OnDismissListener {
    public CarouselDismissListener(CarouselImageViewerActivity carouselImageViewerActivity) {
    }
}
