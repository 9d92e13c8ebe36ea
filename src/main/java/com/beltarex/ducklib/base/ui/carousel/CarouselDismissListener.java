/*
 * Holds the activity given at construction and calls finish on it when the image viewer reports a
 * dismissal; no other state is kept.
 */
package com.beltarex.ducklib.base.ui.carousel;

import com.stfalcon.imageviewer.listeners.OnDismissListener;

/**
 * Closing the viewer closes the activity that shows it.
 */
public final class CarouselDismissListener implements OnDismissListener {
    private final CarouselImageViewerActivity activity;

    public CarouselDismissListener(CarouselImageViewerActivity carouselImageViewerActivity) {
        this.activity = carouselImageViewerActivity;
    }

    @Override
    public void onDismiss() {
        activity.finish();
    }
}
