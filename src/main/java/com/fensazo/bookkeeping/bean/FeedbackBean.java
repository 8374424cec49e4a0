package com.fensazo.bookkeeping.bean;

import java.util.List;

/**
 * A feedback the user sent, as the server lists it (Gson): its text, when it was sent (ms) and links
 * to its pictures.
 */
public class FeedbackBean {
    private String content;
    private long time;
    private List<String> images;

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public List<String> getImages() {
        return images;
    }
}
