/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app). There is no Alipay client here, so
 * a payment never takes place: payV2 answers at once as if the user had left the payment
 * (resultStatus "6001"), never as paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * Pays the signed order; the answer holds "resultStatus", "result" and "memo".
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
