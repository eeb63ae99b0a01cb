/*
 * Supplies the factory that Glide's RequestManagerRetriever calls whenever it needs a new request
 * manager. Every manager it builds is a GlideRequests, made from the same glide, lifecycle, tree
 * node and context that Glide passes in.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.quadavan.app.view.GlideRequests;

/**
 * Glide 4.8注解处理器生成：让Glide创建的RequestManager都是GlideRequests
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    @NonNull
    public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        return new GlideRequests(glide, lifecycle, treeNode, context);
    }
}
