/*
 * Bridges the viewer's ImageLoader interface and Glide without holding any fields, so one instance
 * can serve every page.
 */
package com.beltarex.ducklib.base.ui.carousel;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.stfalcon.imageviewer.loader.ImageLoader;

import app.carousel.UrlImage;

/**
 * Loads each viewer page's image from its url with Glide.
 */
public final class CarouselImageLoader implements ImageLoader<UrlImage> {
    public CarouselImageLoader(CarouselImageViewerActivity carouselImageViewerActivity) {
    }

    @Override
    public void loadImage(ImageView imageView, UrlImage image) {
        // Glide.with(imageView) scopes the request to the view, and the url string from getUrl is
        // the model.
        Glide.with(imageView).load(image.getUrl()).into(imageView);
    }
}
