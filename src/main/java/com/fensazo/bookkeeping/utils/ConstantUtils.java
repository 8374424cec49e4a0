package com.fensazo.bookkeeping.utils;

/**
 * Fixed values of the app.
 */
public class ConstantUtils {
    /** The built-in asset accounts, in the order FundDetailsActivity gives them their icons. */
    public static final String[] assets = {"现金", "支付宝", "微信", "工资", "银行卡", "投资", "花呗"};
}
