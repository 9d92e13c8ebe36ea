package com.beltarex.ducklib.base.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.c_2;
import com.bumptech.glide.g_2;
import com.bumptech.glide.h_2;
import com.bumptech.glide.i_2;
import com.bumptech.glide.j_2;

import java.util.ArrayList;

import p1.d_2;

import s1.e_2;

/**
 * The overrides cast the results of super to this builder type, so that calls can be chained.
 */
public class GlideRequestBuilder<TranscodeType> extends h_2 {
  public GlideRequestBuilder(c_2 glide, i_2 requestManager,
      Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * Delegates to super.y_4, just as a and y_4 do below.
   */
  public GlideRequestBuilder<TranscodeType> applyRequestOptions(i2.a_2<?> requestOptions) {
    return (GlideRequestBuilder<TranscodeType>) super.y_4(requestOptions);
  }

  /**
   * Stores the given options on this builder and returns the same instance. No new builder is
   * created.
   */
  public GlideRequestBuilder<TranscodeType> transition(j_2<?, ? super TranscodeType> transitionOptions) {
    U = transitionOptions;
    return this;
  }

  @Override
  public GlideRequestBuilder<TranscodeType> c_5() {
    return (GlideRequestBuilder<TranscodeType>) super.c_5();
  }

  @Override
  public h_2 F(Object model) {
    // F and G assign the argument to V, set X and return this same builder.
    V = model;
    X = true;
    return this;
  }

  @Override
  public h_2 E(Integer placeholderResourceId) {
    return (GlideRequestBuilder) super.E(placeholderResourceId);
  }

  @Override
  public h_2 D(Drawable placeholderDrawable) {
    // After the same assignment as F, this also applies options built by i2.e_2.x from e_2.a
    // through y_4. The result is cast to this class.
    V = placeholderDrawable;
    X = true;
    return (GlideRequestBuilder) y_4(i2.e_2.x(e_2.a));
  }

  @Override
  public h_2 G(String placeholderUrl) {
    V = placeholderUrl;
    X = true;
    return this;
  }

  @Override
  public i2.a_2 a(i2.a_2 requestOptions) {
    return (GlideRequestBuilder) super.y_4(requestOptions);
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    // Returns whatever c_5 produces, so clone and c_5 behave the same way.
    return c_5();
  }

  @Override
  public i2.a_2 d(Class resourceClass) {
    return (GlideRequestBuilder) super.d(resourceClass);
  }

  @Override
  public i2.a_2 e(e_2 strategy) {
    return (GlideRequestBuilder) super.e(strategy);
  }

  @Override
  public i2.a_2 f(com.bumptech.glide.load.resource.bitmap.b_2 strategy) {
    return (GlideRequestBuilder) super.f(strategy);
  }

  @Override
  public i2.a_2 g(Drawable drawable) {
    return (GlideRequestBuilder) super.g(drawable);
  }

  @Override
  public i2.a_2 j() {
    return (GlideRequestBuilder) super.j();
  }

  @Override
  public i2.a_2 k() {
    return (GlideRequestBuilder) super.k();
  }

  @Override
  public i2.a_2 l() {
    return (GlideRequestBuilder) super.l();
  }

  @Override
  public i2.a_2 n(int width, int height) {
    return (GlideRequestBuilder) super.n(width, height);
  }

  @Override
  public i2.a_2 o(Drawable drawable) {
    return (GlideRequestBuilder) super.o(drawable);
  }

  @Override
  public i2.a_2 p(g_2 priority) {
    return (GlideRequestBuilder) super.p(priority);
  }

  @Override
  public i2.a_2 r(d_2 option, Object value) {
    return (GlideRequestBuilder) super.r(option, value);
  }

  @Override
  public i2.a_2 s(p1.b_2 key) {
    return (GlideRequestBuilder) super.s(key);
  }

  @Override
  public i2.a_2 t(boolean flag) {
    return (GlideRequestBuilder) super.t(flag);
  }

  @Override
  public i2.a_2 w(boolean flag) {
    return (GlideRequestBuilder) super.w(flag);
  }

  @Override
  public h_2 x(i2.d_2 listener) {
    // A null listener is ignored. The list is created only on the first non-null listener, and
    // listeners are appended in call order with duplicates kept.
    if (listener != null) {
      if (W == null) {
        W = new ArrayList<>();
      }
      W.add(listener);
    }
    return this;
  }

  @Override
  public h_2 y_4(i2.a_2 requestOptions) {
    return (GlideRequestBuilder) super.y_4(requestOptions);
  }
}
