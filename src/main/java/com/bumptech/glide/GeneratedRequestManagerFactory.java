/*
 * The factory Glide's annotation processor would generate beside GeneratedAppGlideModuleImpl: every
 * request manager Glide hands out is the app's GlideRequests.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import valtatra.redcart.commons.GlideRequests;

final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode,
                                Context context) {
        return new GlideRequests(glide, lifecycle, treeNode, context);
    }
}
