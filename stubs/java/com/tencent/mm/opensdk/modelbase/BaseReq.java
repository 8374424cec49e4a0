/*
 * Stand-in for the WeChat OpenSDK's BaseReq (com.tencent.mm.opensdk.modelbase): a request sent to
 * the WeChat client.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    /** Lets the app match WeChat's answer to its request. */
    public String transaction;
}
