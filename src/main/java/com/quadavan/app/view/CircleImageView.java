/*
 * Shows an image center-cropped into an oval, which is a circle when the view is square.
 */
package com.quadavan.app.view;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 圆形图片(头像)：图片居中裁剪后按圆形显示
 */
public class CircleImageView extends RoundedImageView {

    public CircleImageView(Context context) {
        // Delegates to the two-argument constructor, so views created in code also get the crop
        // and oval settings.
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        setOval(true);
    }
}
