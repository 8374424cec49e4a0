/*
 * Stand-in for the Geetol SDK's update info bean (com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean):
 * the user's VIP state, the customer-service contact and the share link.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

public class UpdateBean {
    private Vip vip;
    private Contract contract;
    private String share_url;

    public Vip getVip() {
        return vip;
    }

    public Contract getContract() {
        return contract;
    }

    public String getShare_url() {
        return share_url;
    }

    @Override
    public String toString() {
        return "UpdateBean{vip=" + vip + ", contract=" + (contract == null ? null : contract.num) + ", share_url=" + share_url + "}";
    }

    /**
     * The customer-service contact (a QQ number).
     */
    public static class Contract {
        private String num;

        public String getNum() {
            return num;
        }
    }
}
