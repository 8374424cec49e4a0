package com.fensazo.bookkeeping.bean;

/**
 * A ledger as the server lists it (its cover is kept on the device only).
 */
public class BookHttpBean {
    private long book_timestamp;
    private String book_name;
    private int book_type;

    public long getBook_timestamp() {
        return book_timestamp;
    }

    public void setBook_timestamp(long book_timestamp) {
        this.book_timestamp = book_timestamp;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public int getBook_type() {
        return book_type;
    }

    public void setBook_type(int book_type) {
        this.book_type = book_type;
    }
}
