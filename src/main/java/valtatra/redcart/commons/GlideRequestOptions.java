/*
 * Subclass of RequestOptions that gives its methods readable names returning
 * GlideRequestOptions, so chained calls keep this type. Each named method calls the superclass
 * version and casts the result, and each override of a superclass method forwards to the named
 * one. Calls made through a RequestOptions reference therefore end in the same superclass code as
 * calls made by name.
 */
package valtatra.redcart.commons;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.Priority;

/**
 * This is wrapper around RequestOptions which are used for processing Glide Request.
 */
public final class GlideRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {

  /**
   * These casts assume the superclass method returns an instance of this class; any other return
   * type fails with ClassCastException.
   */
  public final GlideRequestOptions cloneOptions() {
    return (GlideRequestOptions) super.clone();
  }

  public final GlideRequestOptions lockOptions() {
    return (GlideRequestOptions) super.lock();
  }

  public final GlideRequestOptions autoCloneOptions() {
    return (GlideRequestOptions) super.autoClone();
  }

  public final GlideRequestOptions dontTransformOptions() {
    return (GlideRequestOptions) super.dontTransform();
  }

  public final GlideRequestOptions dontAnimateOptions() {
    return (GlideRequestOptions) super.dontAnimate();
  }

  public final GlideRequestOptions disallowHardwareConfigOptions() {
    return (GlideRequestOptions) super.disallowHardwareConfig();
  }

  /**
   * Overrides must go through the named methods, which call super; a named method that called
   * this.override() instead would loop forever.
   */
  @Override
  public com.bumptech.glide.request.RequestOptions override(int width, int height) {
    return this.overrideSize(width, height);
  }

  @Override
  public com.bumptech.glide.request.RequestOptions downsample(DownsampleStrategy strategy) {
    return this.downsampleTo(strategy);
  }

  /**
   * The raw option and value reach the generic setOption unchecked, so the value's type is not
   * matched to the option on this path.
   */
  @Override
  public com.bumptech.glide.request.RequestOptions set(Option option, Object value) {
    return this.setOption(option, value);
  }

  /**
   * The raw Transformation goes to transformBitmap, which takes Transformation<Bitmap>, without a
   * type check.
   */
  @Override
  public com.bumptech.glide.request.RequestOptions transform(Transformation transformation) {
    return this.transformBitmap(transformation);
  }

  @Override
  public com.bumptech.glide.request.RequestOptions apply(com.bumptech.glide.request.RequestOptions options) {
    return this.applyRequestOptions(options);
  }

  @Override
  public com.bumptech.glide.request.RequestOptions priority(Priority priority) {
    return this.setPriority(priority);
  }

  @Override
  public com.bumptech.glide.request.RequestOptions useAnimationPool(boolean enabled) {
    return this.setUseAnimationPool(enabled);
  }

  @Override
  public com.bumptech.glide.request.RequestOptions format(DecodeFormat format) {
    return this.decodeFormat(format);
  }

  @Override
  public com.bumptech.glide.request.RequestOptions decode(Class resourceType) {
    return this.resourceClass(resourceType);
  }

  @Override
  public com.bumptech.glide.request.RequestOptions skipMemoryCache(boolean skip) {
    return this.setSkipMemoryCache(skip);
  }

  public final GlideRequestOptions sizeMultiplier(float multiplier) {
    return (GlideRequestOptions) super.sizeMultiplier(multiplier);
  }

  public final GlideRequestOptions overrideSize(int width, int height) {
    return (GlideRequestOptions) super.override(width, height);
  }

  public final GlideRequestOptions downsampleTo(DownsampleStrategy strategy) {
    return (GlideRequestOptions) super.downsample(strategy);
  }

  /**
   * Y ties the value's type to the option when this method is called by name.
   */
  public final <Y> GlideRequestOptions setOption(Option<Y> option, Y value) {
    return (GlideRequestOptions) super.set(option, value);
  }

  public final GlideRequestOptions transformBitmap(Transformation<Bitmap> transformation) {
    return (GlideRequestOptions) super.transform(transformation);
  }

  public final GlideRequestOptions applyRequestOptions(com.bumptech.glide.request.RequestOptions options) {
    return (GlideRequestOptions) super.apply(options);
  }

  public final GlideRequestOptions setPriority(Priority priority) {
    return (GlideRequestOptions) super.priority(priority);
  }

  public final GlideRequestOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
    return (GlideRequestOptions) super.diskCacheStrategy(strategy);
  }

  public final GlideRequestOptions decodeFormat(DecodeFormat format) {
    return (GlideRequestOptions) super.format(format);
  }

  public final GlideRequestOptions resourceClass(Class<?> resourceType) {
    return (GlideRequestOptions) super.decode(resourceType);
  }

  public final GlideRequestOptions setUseAnimationPool(boolean enabled) {
    return (GlideRequestOptions) super.useAnimationPool(enabled);
  }

  /**
   * Object.clone is answered by cloneOptions, so cloning also yields a GlideRequestOptions through
   * super.clone().
   */
  @Override
  public GlideRequestOptions clone() {
    return cloneOptions();
  }

  /**
   * lock() and the autoClone(), dontTransform(), dontAnimate() and disallowHardwareConfig()
   * overrides below use the same forwarding: lockOptions, autoCloneOptions, dontTransformOptions,
   * dontAnimateOptions and disallowHardwareConfigOptions each call the superclass method of the
   * same name.
   */
  @Override
  public com.bumptech.glide.request.RequestOptions lock() {
    return lockOptions();
  }

  public final GlideRequestOptions setSkipMemoryCache(boolean skip) {
    return (GlideRequestOptions) super.skipMemoryCache(skip);
  }

  @Override
  public com.bumptech.glide.request.RequestOptions autoClone() {
    return autoCloneOptions();
  }

  @Override
  public com.bumptech.glide.request.RequestOptions dontTransform() {
    return dontTransformOptions();
  }

  @Override
  public com.bumptech.glide.request.RequestOptions dontAnimate() {
    return dontAnimateOptions();
  }

  @Override
  public com.bumptech.glide.request.RequestOptions disallowHardwareConfig() {
    return disallowHardwareConfigOptions();
  }
}
