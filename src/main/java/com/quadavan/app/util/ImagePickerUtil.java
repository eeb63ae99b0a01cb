/*
 * Sets up the shared ImagePicker instance before it opens. Both entry points run config to set the
 * loader, the camera button, the selection mode and the limit, then turn cropping on or off.
 */
package com.quadavan.app.util;

import com.lzy.imagepicker.ImagePicker;
import com.quadavan.app.view.GlidePickImageLoader;

/**
 * 图片选择器的配置。ImagePicker是单例，每次打开选择器前重新配置
 */
public class ImagePickerUtil {

    /**
     * 选择limit张图片；只选一张时进入裁剪
     */
    public static void initPicker(int limit) {
        ImagePicker imagePicker = config(limit);
        imagePicker.setCrop(true);                      //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);             //是否按矩形区域保存
    }

    /**
     * 选择limit张图片，不裁剪
     */
    public static void initPickerWithNoCrop(int limit) {
        ImagePicker imagePicker = config(limit);
        imagePicker.setCrop(false);
    }

    private static ImagePicker config(int limit) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlidePickImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                           //显示拍照按钮
        // A limit of 1 selects single mode, the only mode where cropping set by initPicker
        // applies. Any larger limit allows several picks.
        imagePicker.setMultiMode(limit > 1);                       //一张为单选
        imagePicker.setSelectLimit(limit);                         //选中数量限制
        return imagePicker;
    }
}
