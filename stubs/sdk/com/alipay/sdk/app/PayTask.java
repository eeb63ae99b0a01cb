/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (not served): pays an order. There is
 * no Alipay here, so every payment answers unpaid: the result map's resultStatus is "4000"
 * (payment failed), never the "9000" of a paid order. Only test code may switch it to paid, by
 * setting the package-private field paid from a class of this package under src/test/java.
 * Result keys: resultStatus, result, memo.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** 只有测试代码可以置为 true(同包的测试类)。 */
    static boolean paid;

    public PayTask(Activity activity) {
    }

    /** 在子线程调用;立即返回结果。 */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (paid) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "4000");
            result.put("memo", "支付宝不可用");
        }
        result.put("result", "");
        return result;
    }
}
