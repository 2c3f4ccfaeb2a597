/*
 * Static helpers that pass a Context, a Fragment or a View to the matching Glide.with method and cast
 * the result to GlideRequests, so callers get that type without casting it themselves.
 */
package valtatra.redcart.commons;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bumptech.glide.Glide;

/**
 * This class defines an entry point for getting Glide request managers.
 */
public final class GlideProvider {

    /**
     * @see com.bumptech.glide.Glide#with(Context)
     * @param context Any context.
     * @return A request manager for the given context.
     */
    public static GlideRequests requestManager(Context context) {
        // The cast throws ClassCastException if the returned value is not a GlideRequests.
        return (GlideRequests) Glide.with(context);
    }

    /**
     * @see com.bumptech.glide.Glide#with(Fragment)
     * @param fragment The fragment from which the request manager should be retrieved.
     * @return A request manager for the given fragment.
     */
    public static GlideRequests requestManager(Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * @see com.bumptech.glide.Glide#with(View)
     * @param view The view used to find the Fragment or Activity that contains this view.
     * @return A request manager for the Fragment or Activity containing the view.
     */
    public static GlideRequests requestManager(View view) {
        return (GlideRequests) Glide.with(view);
    }

}
