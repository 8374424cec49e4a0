/*
 * Stand-in for the WeChat OpenSDK's IMediaObject (com.tencent.mm.opensdk.modelmsg): the content
 * carried by a shared message (a web page here).
 */
package com.tencent.mm.opensdk.modelmsg;

public interface IMediaObject {
}
