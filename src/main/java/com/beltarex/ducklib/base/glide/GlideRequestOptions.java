package com.beltarex.ducklib.base.glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.g_2;

import i2.e_2;

import p1.d_2;

/**
 * Each override casts the result of super to this class, so that chained calls keep this type. A
 * cast throws ClassCastException if super returns an object of another class.
 */
public final class GlideRequestOptions extends e_2 {

  @Override
  public i2.a_2 a(i2.a_2 options) {
    return (GlideRequestOptions) super.a(options);
  }

  @Override
  public i2.a_2 b() {
    return (GlideRequestOptions) super.b();
  }

  @Override
  public i2.a_2 c_5() {
    return (GlideRequestOptions) super.c_5();
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    return (GlideRequestOptions) super.c_5();
  }

  @Override
  public i2.a_2 d(Class resourceClass) {
    return (GlideRequestOptions) super.d(resourceClass);
  }

  @Override
  public i2.a_2 e(s1.e_2 strategy) {
    return (GlideRequestOptions) super.e(strategy);
  }

  @Override
  public i2.a_2 f(com.bumptech.glide.load.resource.bitmap.b_2 strategy) {
    return (GlideRequestOptions) super.f(strategy);
  }

  @Override
  public i2.a_2 g(Drawable drawable) {
    return (GlideRequestOptions) super.g(drawable);
  }

  @Override
  public i2.a_2 i() {
    J = true;
    return this;
  }

  @Override
  public i2.a_2 j() {
    return (GlideRequestOptions) super.j();
  }

  @Override
  public i2.a_2 k() {
    return (GlideRequestOptions) super.k();
  }

  @Override
  public i2.a_2 l() {
    return (GlideRequestOptions) super.l();
  }

  @Override
  public i2.a_2 n(int width, int height) {
    return (GlideRequestOptions) super.n(width, height);
  }

  @Override
  public i2.a_2 o(Drawable drawable) {
    return (GlideRequestOptions) super.o(drawable);
  }

  @Override
  public i2.a_2 p(g_2 priority) {
    return (GlideRequestOptions) super.p(priority);
  }

  @Override
  public i2.a_2 r(d_2 option, Object value) {
    return (GlideRequestOptions) super.r(option, value);
  }

  @Override
  public i2.a_2 s(p1.b_2 key) {
    return (GlideRequestOptions) super.s(key);
  }

  @Override
  public i2.a_2 t(boolean flag) {
    return (GlideRequestOptions) super.t(flag);
  }

  @Override
  public i2.a_2 w(boolean flag) {
    return (GlideRequestOptions) super.w(flag);
  }

  /**
   * Same effect as a, but declared to return this class, so callers need no cast.
   */
  public GlideRequestOptions apply(i2.a_2<?> options) {
    return (GlideRequestOptions) super.a(options);
  }
}
