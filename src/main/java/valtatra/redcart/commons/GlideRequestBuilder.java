/*
 * Subclass of RequestBuilder<TranscodeType> that gives its methods named versions returning
 * GlideRequestBuilder, in the same way as GlideRequestOptions. Overrides forward to the named
 * methods, and the named methods call super and cast the result.
 */
package valtatra.redcart.commons;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * This is wrapper around RequestBuilder which handles Glide Request Build
 * @param <TranscodeType> type of the loaded resource
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private, so instances can only be built from valtatra.redcart.commons; all four
     * arguments go straight to RequestBuilder.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public RequestBuilder load(Drawable drawable) {
        return this.loadDrawable(drawable);
    }

    @Override
    public RequestBuilder load(Uri uri) {
        return this.loadUri(uri);
    }

    /**
     * Options of the base RequestOptions type are accepted, so a GlideRequestOptions can be passed in as is.
     */
    @Override
    public RequestBuilder apply(com.bumptech.glide.request.RequestOptions options) {
        return this.applyRequestOptions(options);
    }

    @Override
    public RequestBuilder load(Object model) {
        return this.loadObject(model);
    }

    public GlideRequestBuilder<TranscodeType> loadDrawable(Drawable drawable) {
        return (GlideRequestBuilder) super.load(drawable);
    }

    public GlideRequestBuilder<TranscodeType> loadUri(Uri uri) {
        return (GlideRequestBuilder) super.load(uri);
    }

    public GlideRequestBuilder<TranscodeType> applyRequestOptions(com.bumptech.glide.request.RequestOptions options) {
        return (GlideRequestBuilder) super.apply(options);
    }

    public GlideRequestBuilder<TranscodeType> loadObject(Object model) {
        return (GlideRequestBuilder) super.load(model);
    }

    public GlideRequestBuilder<TranscodeType> cloneBuilder() {
        return (GlideRequestBuilder) super.clone();
    }

    /**
     * clone goes through cloneBuilder and super.clone(), so the copy is cast to GlideRequestBuilder.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return cloneBuilder();
    }

}
