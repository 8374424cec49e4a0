/*
 * Stand-in for the WeChat OpenSDK's WXMediaMessage (com.tencent.mm.opensdk.modelmsg): a shared
 * message with its title, description and thumbnail.
 */
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;

    /** The content is not kept: the stand-in delivers no message to WeChat. */
    public WXMediaMessage(IMediaObject mediaObject) {
    }
}
