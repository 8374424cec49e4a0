package com.fensazo.bookkeeping.bean;

import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.beans.Vip;

/**
 * The last update info from the server, shared by the screens.
 */
public class ConstantsBean {
    public static UpdateBean mUpdateBean;
    public static Vip mVip;
    /**
     * The VIP's isout flag: true when it has expired or was never bought, and so until the
     * server has said otherwise.
     */
    public static boolean vip = true;
}
