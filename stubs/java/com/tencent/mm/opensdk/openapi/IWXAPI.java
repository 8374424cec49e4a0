/*
 * Stand-in for the WeChat OpenSDK's IWXAPI (com.tencent.mm.opensdk.openapi): the app's handle to
 * the WeChat client for sign-in, sharing and payment.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /**
     * True when the WeChat app (package com.tencent.mm) is installed on the device.
     */
    boolean isWXAppInstalled();

    /**
     * True when the installed WeChat client supports this SDK's API.
     */
    boolean isWXAppSupportAPI();

    /**
     * Hands a request to the WeChat client; false when it was not delivered.
     */
    boolean sendReq(BaseReq req);
}
