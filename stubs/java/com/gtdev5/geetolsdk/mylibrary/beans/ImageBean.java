/*
 * Stand-in for the Geetol SDK's image bean (com.gtdev5.geetolsdk.mylibrary.beans.ImageBean): one
 * image of the image viewer, by its path or URL.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

public class ImageBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
