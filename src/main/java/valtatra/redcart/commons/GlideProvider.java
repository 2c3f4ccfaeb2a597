/*
 * Static helpers that pass a Context, a j fragment or a View to the matching e_2 method and cast
 * the result to GlideRequests, so callers get that type without casting it themselves.
 */
package valtatra.redcart.commons;

import android.content.Context;
import android.support.v4.app.j;
import android.view.View;

import com.bumptech.glide.e_2;

/**
 * This class defines an entry point for getting Glide request managers.
 */
public final class GlideProvider {

    /**
     * @see com.bumptech.glide.e_2#b(Context)
     * @param context Any context.
     * @return A request manager for the given context.
     */
    public static GlideRequests requestManager(Context context) {
        // The cast throws ClassCastException if the returned value is not a GlideRequests.
        return (GlideRequests) e_2.b(context);
    }

    /**
     * @see com.bumptech.glide.e_2#a(j)
     * @param fragment The fragment from which the request manager should be retrieved.
     * @return A request manager for the given fragment.
     */
    public static GlideRequests requestManager(j fragment) {
        return (GlideRequests) e_2.a(fragment);
    }

    /**
     * @see com.bumptech.glide.e_2#a(View)
     * @param view The view used to find the Fragment or Activity that contains this view.
     * @return A request manager for the Fragment or Activity containing the view.
     */
    public static GlideRequests requestManager(View view) {
        return (GlideRequests) e_2.a(view);
    }

}
