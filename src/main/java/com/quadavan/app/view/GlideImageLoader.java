/*
 * Connects Banner's ImageLoader to Glide: each displayImage call builds a GlideApp request for the
 * path and loads it into the ImageView, unless the patch proxy handles the call first.
 */
package com.quadavan.app.view;

import android.content.Context;
import android.widget.ImageView;

import com.quadavan.app.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner的图片加载器
 */
public class GlideImageLoader extends ImageLoader {
    /**
     * The Object path is cast to String, so any other type throws ClassCastException before
     * loading starts; a null path passes the cast.
     */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // 注意：这个地方用到了GlideApp进行图片加载，loading_img指的是占位图，error_img是加载失败时的图片
        if (PatchProxy.proxy(new Object[]{context, path, imageView}, this, changeQuickRedirect, false, 2500, new Class[]{Context.class, Object.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        GlideApp.with(context)
                .load((String) path)
                .placeholder(R.drawable.loading_img)
                .error(R.drawable.error_img)
                .into(imageView);
    }
    public static ChangeQuickRedirect changeQuickRedirect;

}
