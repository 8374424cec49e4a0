/*
 * Stand-in for the WeChat OpenSDK's WXMediaMessage (com.tencent.mm.opensdk.modelmsg): a shared
 * message with its title, description, thumbnail and content.
 */
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
