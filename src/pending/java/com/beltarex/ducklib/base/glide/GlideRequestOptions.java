/*
 * Wraps RequestOptions so that option calls keep returning GlideRequestOptions, which lets a
 * caller chain them without casts. Nearly every override forwards its arguments to the same method
 * in super and casts the result. i and clone are the exceptions. i sets the flag J itself and
 * returns this, while clone reuses super.c_5, so clone and c_5 reach the same super method. apply
 * gives a's behaviour under a return type of this class.
 */
package com.beltarex.ducklib.base.glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.Option;

/**
 * Each override casts the result of super to this class, so that chained calls keep this type. A
 * cast throws ClassCastException if super returns an object of another class.
 */
public final class GlideRequestOptions extends RequestOptions {

  @Override
  public com.bumptech.glide.request.BaseRequestOptions a(com.bumptech.glide.request.BaseRequestOptions options) {
    return (GlideRequestOptions) super.a(options);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions b() {
    return (GlideRequestOptions) super.b();
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions c_5() {
    return (GlideRequestOptions) super.c_5();
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    // Calls super.c_5 instead of super.clone, so clone and c_5 return the result of the same super
    // method. The declared return type stays Object, as in the overridden method.
    return (GlideRequestOptions) super.c_5();
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions d(Class resourceClass) {
    return (GlideRequestOptions) super.d(resourceClass);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions e(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
    return (GlideRequestOptions) super.e(strategy);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions f(com.bumptech.glide.load.resource.bitmap.b_2 strategy) {
    return (GlideRequestOptions) super.f(strategy);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions g(Drawable drawable) {
    return (GlideRequestOptions) super.g(drawable);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions i() {
    // Unlike the other overrides, this skips super entirely: it sets J on this instance and
    // returns it, so any work in super.i is not run.
    J = true;
    return this;
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions j() {
    return (GlideRequestOptions) super.j();
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions k() {
    return (GlideRequestOptions) super.k();
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions l() {
    return (GlideRequestOptions) super.l();
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions n(int width, int height) {
    // Width and height go to super unchanged, and any check on their range is left to super.
    return (GlideRequestOptions) super.n(width, height);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions o(Drawable drawable) {
    return (GlideRequestOptions) super.o(drawable);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions p(Priority priority) {
    return (GlideRequestOptions) super.p(priority);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions r(Option option, Object value) {
    // The option and value are passed through as given, and the value's type is not checked here.
    return (GlideRequestOptions) super.r(option, value);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions s(com.bumptech.glide.load.Key key) {
    return (GlideRequestOptions) super.s(key);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions t(boolean flag) {
    return (GlideRequestOptions) super.t(flag);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions w(boolean flag) {
    return (GlideRequestOptions) super.w(flag);
  }

  /**
   * Same effect as a, but declared to return this class, so callers need no cast.
   */
  public GlideRequestOptions apply(com.bumptech.glide.request.BaseRequestOptions<?> options) {
    // Calls super.a rather than this.a. Both give the same object, since a only casts the result
    // of super.a.
    return (GlideRequestOptions) super.a(options);
  }
}
