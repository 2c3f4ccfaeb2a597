/*
 * Declares the app-level Glide module; it overrides nothing and keeps the defaults.
 */
package valtatra.redcart.commons;

import com.bumptech.glide.module.AppGlideModule;

public final class RedcartGlideModule extends AppGlideModule {
}
