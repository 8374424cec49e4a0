/*
 * Stand-in for the WeChat OpenSDK's SendAuth (com.tencent.mm.opensdk.modelmsg): the sign-in
 * (authorisation) request.
 */
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class SendAuth {
    public static class Req extends BaseReq {
        /** The permissions asked for, e.g. "snsapi_userinfo". */
        public String scope;
        /** Echoed back with the answer. */
        public String state;
    }
}
