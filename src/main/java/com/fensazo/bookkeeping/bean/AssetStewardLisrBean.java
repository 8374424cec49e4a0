/*
 * Groups one asset account with its bills and the income and expense totals worked out for them,
 * so a whole account can be handed on as one Serializable object. It is not a database table and
 * has no logic of its own.
 */
package com.fensazo.bookkeeping.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An asset account with its bills and their sums, as AssetStewardActivity lists it.
 */
public class AssetStewardLisrBean implements Serializable {
    private AssetStewardBean assetStewardBean;
    /**
     * Holds the list the caller set, not a copy, so later changes to that list show here.
     */
    private List<WritePenBean> writePenBeans;
    /**
     * Set by the caller; nothing here keeps the totals in step with writePenBeans.
     */
    private double total_revenue;
    private double total_expenses;

    public AssetStewardBean getAssetStewardBean() {
        return assetStewardBean;
    }

    public void setAssetStewardBean(AssetStewardBean assetStewardBean) {
        this.assetStewardBean = assetStewardBean;
    }

    public List<WritePenBean> getWritePenBeans() {
        return writePenBeans;
    }

    public void setWritePenBeans(List<WritePenBean> writePenBeans) {
        this.writePenBeans = writePenBeans;
    }

    public double getTotal_revenue() {
        return total_revenue;
    }

    public void setTotal_revenue(double total_revenue) {
        this.total_revenue = total_revenue;
    }

    public double getTotal_expenses() {
        return total_expenses;
    }

    public void setTotal_expenses(double total_expenses) {
        this.total_expenses = total_expenses;
    }
}
