/*
 * Copies the two known entries out of a payment result map and ignores any other keys.
 */
package com.quadavan.app.util;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝支付结果：从PayTask返回的Map中取出resultStatus和result，
 * resultStatus为"9000"代表支付成功
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A key missing from the map leaves its field null, and a null map throws
        // NullPointerException here.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
