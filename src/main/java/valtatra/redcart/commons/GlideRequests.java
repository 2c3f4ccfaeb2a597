/*
 * Extends Glide's RequestManager so that load and as calls hand back GlideRequestBuilder, and
 * every stored option set is a GlideRequestOptions. The overridden load and as route to the typed
 * methods below. asDrawable, asBitmap and the typed loads call the superclass, which builds its
 * requests through as, so the requests come from asType and the casts hold.
 */
package valtatra.redcart.commons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {

    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public RequestBuilder load(Drawable drawable) {
        return loadDrawable(drawable);
    }

    @Override
    public RequestBuilder load(Uri uri) {
        return loadUri(uri);
    }

    @Override
    public RequestBuilder as(Class resourceClass) {
        return asType(resourceClass);
    }

    // Plain options are wrapped so that the app's own options type is always set.
    @Override
    protected void setRequestOptions(RequestOptions toSet) {
        if (toSet instanceof GlideRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideRequestOptions().applyRequestOptions(toSet));
        }
    }

    /**
     * Both typed loads rely on the superclass load going through as, which returns a
     * GlideRequestBuilder here; the public load overrides above forward to them.
     */
    public GlideRequestBuilder<Drawable> loadDrawable(Drawable drawable) { return (GlideRequestBuilder<Drawable>) super.load(drawable); }

    public GlideRequestBuilder<Drawable> loadUri(Uri uri) { return (GlideRequestBuilder<Drawable>) super.load(uri); }

    /**
     * The builder gets this manager and the fields glide and context as they stand when it is built.
     */
    public <ResourceType> GlideRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    /**
     * The cast holds because the superclass builds the bitmap request through the overridden as
     * and then applies bitmap decoding options to it.
     */
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }
}
