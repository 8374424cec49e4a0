/*
 * Maps one saved invoice title to a DBFlow table row: the @Table, @PrimaryKey and @Column
 * annotations define the columns, and extending BaseModel gives each instance its own save, update
 * and delete against that row. The class holds no logic, since the getters and setters only move
 * fields in and out. Serializable lets a whole title travel inside an Intent or Bundle between
 * screens, and InvoiceAssistantBean_Table names ia_timestamp for queries.
 */
package com.fensazo.bookkeeping.bean;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * An invoice title kept by the invoice assistant.
 */
@Table
public class InvoiceAssistantBean extends BaseModel implements Serializable {
    /**
     * The row's identity: DBFlow picks the row to update or delete by this value, so two titles
     * given the same value are the same row.
     */
    @PrimaryKey
    private long ia_timestamp;
    @Column
    private String ia_name;
    @Column
    private String ia_tax_number;
    @Column
    private String ia_unit_address;
    @Column
    private String ia_telephone_number;
    @Column
    private String ia_bank_account;
    @Column
    private String ia_bank_account_number;
    // creation time in ms
    @Column
    private long ia_date;

    public long getIa_timestamp() {
        return ia_timestamp;
    }

    public void setIa_timestamp(long ia_timestamp) {
        this.ia_timestamp = ia_timestamp;
    }

    public String getIa_name() {
        return ia_name;
    }

    public void setIa_name(String ia_name) {
        this.ia_name = ia_name;
    }

    public String getIa_tax_number() {
        return ia_tax_number;
    }

    public void setIa_tax_number(String ia_tax_number) {
        this.ia_tax_number = ia_tax_number;
    }

    public String getIa_unit_address() {
        return ia_unit_address;
    }

    public void setIa_unit_address(String ia_unit_address) {
        this.ia_unit_address = ia_unit_address;
    }

    public String getIa_telephone_number() {
        return ia_telephone_number;
    }

    public void setIa_telephone_number(String ia_telephone_number) {
        this.ia_telephone_number = ia_telephone_number;
    }

    public String getIa_bank_account() {
        return ia_bank_account;
    }

    public void setIa_bank_account(String ia_bank_account) {
        this.ia_bank_account = ia_bank_account;
    }

    public String getIa_bank_account_number() {
        return ia_bank_account_number;
    }

    public void setIa_bank_account_number(String ia_bank_account_number) {
        this.ia_bank_account_number = ia_bank_account_number;
    }

    public long getIa_date() {
        return ia_date;
    }

    /**
     * Nothing here ties ia_date to ia_timestamp; each is set on its own.
     */
    public void setIa_date(long ia_date) {
        this.ia_date = ia_date;
    }
}
