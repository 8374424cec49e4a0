/*
 * Stand-in for the WeChat OpenSDK's SendMessageToWX (com.tencent.mm.opensdk.modelmsg): the
 * request that shares a message to a chat or to Moments.
 */
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class SendMessageToWX {
    public static class Req extends BaseReq {
        /** To one chat. */
        public static final int WXSceneSession = 0;
        /** To Moments. */
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;
        public String userOpenId;
    }
}
