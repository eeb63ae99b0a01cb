/*
 * Stand-in for Baidu OCR's recognition result (not served; see OCR, which never produces one).
 */
package com.baidu.ocr.sdk.model;

public class OcrResponseResult {

    private String jsonRes;

    public String getJsonRes() {
        return jsonRes;
    }
}
