/*
 * Subclass of k<TranscodeType> that gives its one-letter methods named versions returning
 * GlideRequestBuilder, in the same way as GlideRequestOptions. Overrides forward to the named
 * methods, and the named methods call super and cast the result.
 */
package valtatra.redcart.commons;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.e_2;
import com.bumptech.glide.k;
import com.bumptech.glide.l;

/**
 * This is wrapper around RequestBuilder which handles Glide Request Build
 * @param <TranscodeType> type of the loaded resource
 */
public class GlideRequestBuilder<TranscodeType> extends k<TranscodeType> implements Cloneable {

    /**
     * Package-private, so instances can only be built from valtatra.redcart.commons; all four
     * arguments go straight to k.
     */
    GlideRequestBuilder(e_2 glide, l requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public k a(Drawable drawable) {
        return this.loadDrawable(drawable);
    }

    @Override
    public k a(Uri uri) {
        return this.loadUri(uri);
    }

    /**
     * Options of the base g.e type are accepted, so a GlideRequestOptions can be passed in as is.
     */
    @Override
    public k a(com.bumptech.glide.g.e options) {
        return this.applyRequest(options);
    }

    @Override
    public k a(Object model) {
        return this.loadObject(model);
    }

    @Override
    public k b() {
        return this.cloneBuilder();
    }

    public GlideRequestBuilder<TranscodeType> loadDrawable(Drawable drawable) {
        return (GlideRequestBuilder) super.a(drawable);
    }

    public GlideRequestBuilder<TranscodeType> loadUri(Uri uri) {
        return (GlideRequestBuilder) super.a(uri);
    }

    public GlideRequestBuilder<TranscodeType> applyRequest(com.bumptech.glide.g.e options) {
        return (GlideRequestBuilder) super.a(options);
    }

    public GlideRequestBuilder<TranscodeType> loadObject(Object model) {
        return (GlideRequestBuilder) super.a(model);
    }

    public GlideRequestBuilder<TranscodeType> cloneBuilder() {
        return (GlideRequestBuilder) super.b();
    }

    /**
     * clone goes through cloneBuilder and super.b(), so the copy is cast to GlideRequestBuilder.
     */
    @Override
    public Object clone() {
        return cloneBuilder();
    }

}
