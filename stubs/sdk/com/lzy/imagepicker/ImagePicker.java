/*
 * Stand-in for lzy ImagePicker (com.lzy.imagepicker, not served): the shared settings that
 * ImageGridActivity reads. Picking stops at the select limit; with multi mode off or a limit of 1
 * the first tap returns. There is no camera tile and no cropping screen here, so showCamera,
 * saveRectangle and crop are kept but change nothing.
 */
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;

public class ImagePicker {

    /** Extra of the result intent: an ArrayList of ImageItem. */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    /** Result code ImageGridActivity returns with the picked images. */
    public static final int RESULT_CODE_ITEMS = 1004;

    private static final ImagePicker INSTANCE = new ImagePicker();

    private ImageLoader mImageLoader;
    private int mSelectLimit = 9;
    private boolean mMultiMode = true;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public int getSelectLimit() {
        return mSelectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        mSelectLimit = selectLimit;
    }

    public boolean isMultiMode() {
        return mMultiMode;
    }

    public void setMultiMode(boolean multiMode) {
        mMultiMode = multiMode;
    }

    public void setShowCamera(boolean showCamera) {
        // no camera tile or cropper in this stand-in
    }

    public void setSaveRectangle(boolean saveRectangle) {
        // no camera tile or cropper in this stand-in
    }

    public void setCrop(boolean crop) {
        // no camera tile or cropper in this stand-in
    }
}
