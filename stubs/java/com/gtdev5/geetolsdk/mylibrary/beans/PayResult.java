/*
 * Stand-in for the Geetol SDK's Alipay result bean (com.gtdev5.geetolsdk.mylibrary.beans.PayResult):
 * reads the map Alipay's payV2 returns.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.util.Map;

public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
            memo = rawResult.get("memo");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
