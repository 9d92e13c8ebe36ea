/*
 * Gives Glide's RequestBuilder chain a subclass return type: most overrides call the superclass
 * method and cast the result back. A few skip the superclass and write inherited fields directly:
 * transition sets U, F, D and G set V and X, and x appends to W. applyRequestOptions, a and D all
 * end in a call to super.y_4, D after building disk cache options.
 */
package com.beltarex.ducklib.base.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

import java.util.ArrayList;

import com.bumptech.glide.load.Option;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * RequestBuilder is used as a raw type, so the casts to GlideRequestBuilder<TranscodeType> are
 * unchecked and TranscodeType is not tied to the superclass.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder {
  public GlideRequestBuilder(Glide glide, RequestManager requestManager,
      Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * Typed entry point for y_4; it goes straight to the superclass version, not to the override
   * below.
   */
  public GlideRequestBuilder<TranscodeType> applyRequestOptions(com.bumptech.glide.request.BaseRequestOptions<?> requestOptions) {
    return (GlideRequestBuilder<TranscodeType>) super.y_4(requestOptions);
  }

  public GlideRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    // Writes U directly instead of calling a superclass method, and returns this for chaining.
    U = transitionOptions;
    return this;
  }

  @Override
  public GlideRequestBuilder<TranscodeType> c_5() {
    return (GlideRequestBuilder<TranscodeType>) super.c_5();
  }

  @Override
  public RequestBuilder F(Object model) {
    V = model;
    X = true;
    return this;
  }

  @Override
  public RequestBuilder E(Integer placeholderResourceId) {
    // Unlike D, F and G, this one leaves its argument to the superclass.
    return (GlideRequestBuilder) super.E(placeholderResourceId);
  }

  @Override
  public RequestBuilder D(Drawable placeholderDrawable) {
    // After the same assignment as F, this also applies options built by com.bumptech.glide.request.RequestOptions.x from DiskCacheStrategy.a
    // through y_4. The result is cast to this class.
    V = placeholderDrawable;
    X = true;
    // y_4 here dispatches to this class's override, which then calls super.y_4.
    return (GlideRequestBuilder) y_4(com.bumptech.glide.request.RequestOptions.x(DiskCacheStrategy.a));
  }

  @Override
  public RequestBuilder G(String placeholderUrl) {
    V = placeholderUrl;
    X = true;
    return this;
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions a(com.bumptech.glide.request.BaseRequestOptions requestOptions) {
    // Forwards to y_4 rather than to super.a, so both option paths share the same superclass call.
    return (GlideRequestBuilder) super.y_4(requestOptions);
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    // clone goes through c_5, so the copy comes back cast to this class.
    return c_5();
  }

  /**
   * This override and the ones after it, up to w, only call the same-named superclass method and
   * cast its result, so chained calls keep this type; each cast throws ClassCastException if the
   * superclass returns an object of another class.
   */
  @Override
  public com.bumptech.glide.request.BaseRequestOptions d(Class resourceClass) {
    return (GlideRequestBuilder) super.d(resourceClass);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions e(DiskCacheStrategy strategy) {
    return (GlideRequestBuilder) super.e(strategy);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions f(com.bumptech.glide.load.resource.bitmap.b_2 strategy) {
    return (GlideRequestBuilder) super.f(strategy);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions g(Drawable drawable) {
    return (GlideRequestBuilder) super.g(drawable);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions j() {
    return (GlideRequestBuilder) super.j();
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions k() {
    return (GlideRequestBuilder) super.k();
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions l() {
    return (GlideRequestBuilder) super.l();
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions n(int width, int height) {
    return (GlideRequestBuilder) super.n(width, height);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions o(Drawable drawable) {
    return (GlideRequestBuilder) super.o(drawable);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions p(Priority priority) {
    return (GlideRequestBuilder) super.p(priority);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions r(Option option, Object value) {
    return (GlideRequestBuilder) super.r(option, value);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions s(com.bumptech.glide.load.Key key) {
    return (GlideRequestBuilder) super.s(key);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions t(boolean flag) {
    return (GlideRequestBuilder) super.t(flag);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions w(boolean flag) {
    return (GlideRequestBuilder) super.w(flag);
  }

  @Override
  public RequestBuilder x(com.bumptech.glide.request.RequestListener listener) {
    // A null listener is ignored and leaves W untouched.
    if (listener != null) {
      // W is created on the first non-null listener; the same listener added twice appears twice.
      if (W == null) {
        W = new ArrayList<>();
      }
      W.add(listener);
    }
    return this;
  }

  @Override
  public RequestBuilder y_4(com.bumptech.glide.request.BaseRequestOptions requestOptions) {
    return (GlideRequestBuilder) super.y_4(requestOptions);
  }
}
