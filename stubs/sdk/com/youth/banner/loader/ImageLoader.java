/*
 * Stand-in for youth Banner's ImageLoader (com.youth.banner, not served): fills one page's
 * ImageView from one of the images given to the banner.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
