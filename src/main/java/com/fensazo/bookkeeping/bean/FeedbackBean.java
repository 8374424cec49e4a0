package com.fensazo.bookkeeping.bean;

import java.util.List;

/**
 * A feedback the user sent, as the server lists it (Gson): its text, the contact left with it, when
 * it was sent (ms) and links to its pictures.
 */
public class FeedbackBean {
    private int id;
    private String content;
    private String contact;
    private long time;
    private List<String> images;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getContact() {
        return contact;
    }

    public long getTime() {
        return time;
    }

    public List<String> getImages() {
        return images;
    }
}
