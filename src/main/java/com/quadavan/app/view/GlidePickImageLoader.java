/*
 * Gives the image picker an ImageLoader backed by Glide: grid images and previews are loaded the
 * same way, from a path string into the ImageView with the shared loading and error drawables.
 * Each call first goes through the patch proxy and returns early when it reports isSupported.
 */
package com.quadavan.app.view;

import android.app.Activity;
import android.widget.ImageView;

import com.quadavan.app.R;
import com.lzy.imagepicker.loader.ImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 图片多选组件的图片加载器
 */
public class GlidePickImageLoader implements ImageLoader {


    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Width and height are boxed and passed only to the proxy; the Glide request does not use
     * them.
     */
    @Override
    public void displayImage(Activity activity, String path, final ImageView imageView, int width, int height) {
        if (PatchProxy.proxy(new Object[]{activity, path, imageView, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 2572, new Class[]{Activity.class, String.class, ImageView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        //显示图片的具体逻辑
        GlideApp.with(activity).load(path).placeholder(R.drawable.loading_img)
                .error(R.drawable.error_img)
                .into(imageView);
    }

    /**
     * Builds the same request as displayImage; only the proxy constant differs between the two.
     */
    @Override
    public void displayImagePreview(Activity activity, String path, final ImageView imageView, int width, int height) {
        if (PatchProxy.proxy(new Object[]{activity, path, imageView, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 2573, new Class[]{Activity.class, String.class, ImageView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        GlideApp.with(activity).load(path).placeholder(R.drawable.loading_img)
                .error(R.drawable.error_img).into(imageView);
    }

    /**
     * Empty body, so calling it clears nothing, including Glide's memory cache.
     */
    @Override
    public void clearMemoryCache() {

    }




}
