/*
 * A DBFlow table row for one asset account: keyed by its timestamp, it holds a name, a starting
 * balance and a flag for built-in versus user-added, and it is Serializable.
 */
package com.fensazo.bookkeeping.bean;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * An asset account (资金项).
 */
@Table
public class AssetStewardBean extends BaseModel implements Serializable {
    /**
     * The primary key, so a second account saved with an existing timestamp updates that row
     * instead of adding a new one.
     */
    @PrimaryKey
    private long as_timestamp;
    @Column
    private String as_name;
    // starting balance
    @Column
    private double as_amount;
    // 0 built in, 1 added by the user
    @Column
    private int as_customize;

    public long getAs_timestamp() {
        return as_timestamp;
    }

    public void setAs_timestamp(long as_timestamp) {
        this.as_timestamp = as_timestamp;
    }

    public String getAs_name() {
        return as_name;
    }

    public void setAs_name(String as_name) {
        this.as_name = as_name;
    }

    public double getAs_amount() {
        return as_amount;
    }

    public void setAs_amount(double as_amount) {
        this.as_amount = as_amount;
    }

    public int getAs_customize() {
        return as_customize;
    }

    public void setAs_customize(int as_customize) {
        this.as_customize = as_customize;
    }
}
