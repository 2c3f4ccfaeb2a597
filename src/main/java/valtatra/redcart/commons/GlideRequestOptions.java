/*
 * Subclass of com.bumptech.glide.g.e that gives its one-letter methods readable names returning
 * GlideRequestOptions, so chained calls keep this type. Each named method calls the superclass
 * version and casts the result, and each override of a superclass method forwards to the named
 * one. Calls made through a g.e reference therefore end in the same superclass code as calls made
 * by name.
 */
package valtatra.redcart.commons;

import android.graphics.Bitmap;

import com.bumptech.glide.c.d.a.j;
import com.bumptech.glide.c.h;
import com.bumptech.glide.c.i;
import com.bumptech.glide.c.m;
import com.bumptech.glide.i_2;

/**
 * This is wrapper around RequestOptions which are used for processing Glide Request.
 */
public final class GlideRequestOptions extends com.bumptech.glide.g.e implements Cloneable {

  /**
   * These casts assume the superclass method returns an instance of this class; any other return
   * type fails with ClassCastException.
   */
  public final GlideRequestOptions cloneOptions() {
    return (GlideRequestOptions) super.a();
  }

  public final GlideRequestOptions lockOptions() {
    return (GlideRequestOptions) super.d();
  }

  public final GlideRequestOptions autoCloneOptions() {
    return (GlideRequestOptions) super.e();
  }

  public final GlideRequestOptions autoLockOptions() {
    return (GlideRequestOptions) super.f();
  }

  public final GlideRequestOptions snapshotOptions() {
    return (GlideRequestOptions) super.g();
  }

  public final GlideRequestOptions freezeOptions() {
    return (GlideRequestOptions) super.h();
  }

  /**
   * Overrides must go through the named methods, which call super; a named method that called
   * this.a() instead would loop forever.
   */
  @Override
  public com.bumptech.glide.g.e a() {
    return this.cloneOptions();
  }

  @Override
  public com.bumptech.glide.g.e a(float multiplier) {
    return this.sizeMultiplier(multiplier);
  }

  @Override
  public com.bumptech.glide.g.e a(int width, int height) {
    return this.overrideSize(width, height);
  }

  @Override
  public com.bumptech.glide.g.e a(j strategy) {
    return this.downsampleTo(strategy);
  }

  /**
   * The raw option and value reach the generic setOption unchecked, so the value's type is not
   * matched to the option on this path.
   */
  @Override
  public com.bumptech.glide.g.e a(i option, Object value) {
    return this.setOption(option, value);
  }

  /**
   * The raw m goes to transformBitmap, which takes m<Bitmap>, without a type check.
   */
  @Override
  public com.bumptech.glide.g.e a(m transformation) {
    return this.transformBitmap(transformation);
  }

  @Override
  public com.bumptech.glide.g.e a(com.bumptech.glide.g.e options) {
    return this.applyRequestOptions(options);
  }

  @Override
  public com.bumptech.glide.g.e a(i_2 priority) {
    return this.setPriority(priority);
  }

  @Override
  public com.bumptech.glide.g.e a(boolean enabled) {
    return this.setUseAnimation(enabled);
  }

  @Override
  public com.bumptech.glide.g.e b(com.bumptech.glide.c.b.i strategy) {
    return this.diskCacheStrategy(strategy);
  }

  @Override
  public com.bumptech.glide.g.e b(h format) {
    return this.decodeFormat(format);
  }

  @Override
  public com.bumptech.glide.g.e b(Class resourceType) {
    return this.resourceClass(resourceType);
  }

  @Override
  public com.bumptech.glide.g.e b(boolean skip) {
    return this.setSkipCache(skip);
  }

  public final GlideRequestOptions sizeMultiplier(float multiplier) {
    return (GlideRequestOptions) super.a(multiplier);
  }

  public final GlideRequestOptions overrideSize(int width, int height) {
    return (GlideRequestOptions) super.a(width, height);
  }

  public final GlideRequestOptions downsampleTo(j strategy) {
    return (GlideRequestOptions) super.a(strategy);
  }

  /**
   * Y ties the value's type to the option when this method is called by name.
   */
  public final <Y> GlideRequestOptions setOption(i<Y> option, Y value) {
    return (GlideRequestOptions) super.a(option, value);
  }

  public final GlideRequestOptions transformBitmap(m<Bitmap> transformation) {
    return (GlideRequestOptions) super.a(transformation);
  }

  public final GlideRequestOptions applyRequestOptions(com.bumptech.glide.g.e options) {
    return (GlideRequestOptions) super.a(options);
  }

  public final GlideRequestOptions setPriority(i_2 priority) {
    return (GlideRequestOptions) super.a(priority);
  }

  public final GlideRequestOptions diskCacheStrategy(com.bumptech.glide.c.b.i strategy) {
    return (GlideRequestOptions) super.b(strategy);
  }

  public final GlideRequestOptions decodeFormat(h format) {
    return (GlideRequestOptions) super.b(format);
  }

  public final GlideRequestOptions resourceClass(Class<?> resourceType) {
    return (GlideRequestOptions) super.b(resourceType);
  }

  public final GlideRequestOptions setUseAnimation(boolean enabled) {
    return (GlideRequestOptions) super.a(enabled);
  }

  /**
   * Object.clone is answered by cloneOptions, so cloning also yields a GlideRequestOptions through
   * super.a().
   */
  @Override
  public Object clone() {
    return cloneOptions();
  }

  /**
   * d() and the e() to h() overrides below use the same forwarding: lockOptions, autoCloneOptions,
   * autoLockOptions, snapshotOptions and freezeOptions each call the superclass method with the
   * same letter.
   */
  @Override
  public com.bumptech.glide.g.e d() {
    return lockOptions();
  }

  public final GlideRequestOptions setSkipCache(boolean skip) {
    return (GlideRequestOptions) super.b(skip);
  }

  @Override
  public com.bumptech.glide.g.e e() {
    return autoCloneOptions();
  }

  @Override
  public com.bumptech.glide.g.e f() {
    return autoLockOptions();
  }

  @Override
  public com.bumptech.glide.g.e g() {
    return snapshotOptions();
  }

  @Override
  public com.bumptech.glide.g.e h() {
    return freezeOptions();
  }
}
