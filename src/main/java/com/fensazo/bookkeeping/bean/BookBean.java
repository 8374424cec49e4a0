package com.fensazo.bookkeeping.bean;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * A ledger. Its id is the one the server gave it (the code of the create answer).
 */
@Table
public class BookBean extends BaseModel implements Serializable {
    @PrimaryKey
    private long book_timestamp;
    @Column
    private String book_name;
    // 1 个人账本, 2 共享账本
    @Column
    private int book_type;
    // 0..9, the background picked on AddBookActivity
    @Column
    private int book_icon_type;
    // 0 same as on the server, 1 changed here and not yet sent
    @Column
    private int book_synchronization;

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

    public int getBook_icon_type() {
        return book_icon_type;
    }

    public void setBook_icon_type(int book_icon_type) {
        this.book_icon_type = book_icon_type;
    }

    public int getBook_synchronization() {
        return book_synchronization;
    }

    public void setBook_synchronization(int book_synchronization) {
        this.book_synchronization = book_synchronization;
    }
}
