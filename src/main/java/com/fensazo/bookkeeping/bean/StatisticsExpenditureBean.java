/*
 * Holds one category's row of a month's statistics: its name, how many bills it has, their amount
 * and its whole-percent share. It is a plain holder whose setters store values unchecked.
 */
package com.fensazo.bookkeeping.bean;

/**
 * One category of a month's statistics.
 */
public class StatisticsExpenditureBean {
    // category
    private String se_type;
    // number of bills
    private int se_size;
    private double se_total_amount;
    // share of the month's total in whole percent
    private int se_total_proportion;

    public String getSe_type() {
        return se_type;
    }

    public void setSe_type(String se_type) {
        this.se_type = se_type;
    }

    public int getSe_size() {
        return se_size;
    }

    public void setSe_size(int se_size) {
        this.se_size = se_size;
    }

    public double getSe_total_amount() {
        return se_total_amount;
    }

    public void setSe_total_amount(double se_total_amount) {
        this.se_total_amount = se_total_amount;
    }

    public int getSe_total_proportion() {
        return se_total_proportion;
    }

    /**
     * Stored as given; no rounding and no 0 to 100 range check happen here.
     */
    public void setSe_total_proportion(int se_total_proportion) {
        this.se_total_proportion = se_total_proportion;
    }
}
