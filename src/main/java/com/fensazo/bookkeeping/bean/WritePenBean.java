/*
 * Maps one bill to a DBFlow table row, with BaseModel supplying save, update and delete.
 * WritePenBean_Table names the columns that queries filter on: the id, the ledger, the type, the
 * account, the date and the sync flag. RecentBillFragment reads these beans back for a month and
 * sums wp_amount_money into income or expenditure by wp_type.
 */
package com.fensazo.bookkeeping.bean;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * A bill of a ledger.
 */
@Table
public class WritePenBean extends BaseModel implements Serializable {
    // creation time in ms, the bill's id here and on the server
    @PrimaryKey
    private long wp_timestamp;
    // the ledger (BookBean.book_timestamp)
    @Column
    private long wp_book_id;
    // 1 支出, 0 收入
    @Column
    private int wp_type;
    /**
     * The sign of a bill is not taken from this value; readers add it to income or to expenditure
     * according to wp_type.
     */
    @Column
    private double wp_amount_money;
    // category
    @Column
    private String wp_source_use;
    // asset account (AssetStewardBean.as_name), may be empty
    @Column
    private String as_name;
    // the bill's date in ms
    @Column
    private long wp_date;
    @Column
    private String wp_note;
    // 0 uploaded, 1 recorded here and not yet uploaded
    @Column
    private int wp_synchronization;

    public long getWp_timestamp() {
        return wp_timestamp;
    }

    /**
     * As the primary key, this decides which row save, update and delete act on; changing it on a
     * stored bean points the bean at a different row.
     */
    public void setWp_timestamp(long wp_timestamp) {
        this.wp_timestamp = wp_timestamp;
    }

    public long getWp_book_id() {
        return wp_book_id;
    }

    public void setWp_book_id(long wp_book_id) {
        this.wp_book_id = wp_book_id;
    }

    public int getWp_type() {
        return wp_type;
    }

    public void setWp_type(int wp_type) {
        this.wp_type = wp_type;
    }

    public double getWp_amount_money() {
        return wp_amount_money;
    }

    public void setWp_amount_money(double wp_amount_money) {
        this.wp_amount_money = wp_amount_money;
    }

    public String getWp_source_use() {
        return wp_source_use;
    }

    public void setWp_source_use(String wp_source_use) {
        this.wp_source_use = wp_source_use;
    }

    public String getAs_name() {
        return as_name;
    }

    public void setAs_name(String as_name) {
        this.as_name = as_name;
    }

    public long getWp_date() {
        return wp_date;
    }

    public void setWp_date(long wp_date) {
        this.wp_date = wp_date;
    }

    public String getWp_note() {
        return wp_note;
    }

    public void setWp_note(String wp_note) {
        this.wp_note = wp_note;
    }

    public int getWp_synchronization() {
        return wp_synchronization;
    }

    /**
     * Stored as given; this setter does not limit the value to 0 or 1.
     */
    public void setWp_synchronization(int wp_synchronization) {
        this.wp_synchronization = wp_synchronization;
    }
}
