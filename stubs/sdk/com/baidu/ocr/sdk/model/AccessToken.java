/*
 * Stand-in for Baidu OCR's com.baidu.ocr.sdk.model.AccessToken (not served): the token OCR calls
 * are made with. None is ever issued here.
 */
package com.baidu.ocr.sdk.model;

public class AccessToken {

    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
