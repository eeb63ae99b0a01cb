/*
 * Stand-in for Baidu OCR's request parameters (not served; see OCR): the picture to read.
 */
package com.baidu.ocr.sdk.model;

import java.io.File;

public class OcrRequestParams {

    private File imageFile;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }
}
