/*
 * Stand-in for the WeChat OpenSDK's PayReq (com.tencent.mm.opensdk.modelpay): a payment request
 * built from a server-side order.
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
