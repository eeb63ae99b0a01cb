/*
 * Runs business licence recognition on an image file through the Baidu OCR SDK and reports back
 * through a listener with a single method.
 */
package com.quadavan.app.ocr;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import java.io.File;

/**
 * 图片文字识别服务(百度OCR)
 */
public class RecognizeService {

    public interface ServiceListener {
        /**
         * 识别成功时为OCR返回的json，失败时为错误信息
         */
        void onResult(String result);
    }

    /**
     * 营业执照识别
     */
    public static void recBusinessLicense(Context ctx, String filePath, final ServiceListener listener) {
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(filePath));
        // Success and failure both end in listener.onResult. Success passes the JSON text from
        // getJsonRes and failure passes the error message, so the caller must tell them apart by
        // the content of the string.
        OCR.getInstance(ctx).recognizeBusinessLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                listener.onResult(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                listener.onResult(error.getMessage());
            }
        });
    }
}
