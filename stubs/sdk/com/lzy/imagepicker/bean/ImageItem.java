/*
 * Stand-in for lzy ImagePicker's ImageItem (com.lzy.imagepicker, not served): one picked image,
 * handed back in the result intent.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The image file's path. */
    public String path;
}
