/*
 * The registration Glide's annotation processor (com.github.bumptech.glide:compiler) would
 * generate from the app's RedcartGlideModule: Glide 4.8.0 looks this class up by name when it is
 * first used, takes its request-manager factory and lets it register the app's modules.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

import valtatra.redcart.commons.OkHttpGlideModule;
import valtatra.redcart.commons.RedcartGlideModule;

@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final RedcartGlideModule appGlideModule;

    GeneratedAppGlideModuleImpl() {
        appGlideModule = new RedcartGlideModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    /**
     * The library module goes first, so GlideUrl models are fetched through OkHttp.
     */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        new OkHttpGlideModule().registerComponents(context, glide, registry);
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new GeneratedRequestManagerFactory();
    }
}
