package com.fensazo.bookkeeping.presenter;

import com.fensazo.bookkeeping.bean.CommonValueBean;
import com.fensazo.bookkeeping.bean.LoginInformationBean;
import com.fensazo.bookkeeping.bean.WechatShareBean;
import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;

import java.util.List;

/**
 * The app's own backend: ledgers, their members and bills, WeChat sign-in and binding, the share
 * list, orders and the update info. Each call posts through the SDK's HTTP client, which adds the
 * signed-in user's id and key and hands the reply to the callback on the main thread, after
 * onRequestBefore on the caller's thread. Ledgers and bills are keyed by their timestamps.
 */
public class LocalHttpUtils {
    private static final LocalHttpUtils instance = new LocalHttpUtils();

    public static LocalHttpUtils getInstance() {
        return instance;
    }

    private HttpUtils http() {
        return HttpUtils.getInstance();
    }

    /**
     * The ledgers the user belongs to: data is a list of BookHttpBean.
     */
    public void getAllAccountBook(BaseCallback<? extends CommonValueBean<?>> callback) {
        http().post("book/list", callback);
    }

    /**
     * Creates a ledger (type 1 personal, 2 shared); the reply's code is its timestamp, its id.
     */
    public void postCreateAccountBook(String name, int type, BaseCallback<CommonValueBean> callback) {
        http().post("book/create", callback, "name", name, "type", String.valueOf(type));
    }

    public void postUpdateBookName(String bookId, String name, BaseCallback<CommonValueBean> callback) {
        http().post("book/rename", callback, "book_id", bookId, "name", name);
    }

    /**
     * Joins the shared ledger with this timestamp.
     */
    public void postJoinBookMember(String bookId, BaseCallback<CommonValueBean> callback) {
        http().post("book/join", callback, "book_id", bookId);
    }

    /**
     * Stores bills of a ledger on the server (a bill already there, by wp_timestamp, is replaced);
     * they travel as JSON objects with WritePenBean's column names.
     */
    public void postUploadBills(String bookId, List<?> bills, BaseCallback<CommonValueBean> callback) {
        http().post("bill/upload", callback, "book_id", bookId, "bills", new Gson().toJson(bills));
    }

    /**
     * The bills of a ledger on the server: data is a list of WritePenBean.
     */
    public void getBills(String bookId, BaseCallback<? extends CommonValueBean<?>> callback) {
        http().post("bill/list", callback, "book_id", bookId);
    }

    /**
     * Signs in with WeChat; a WeChat user seen for the first time gets an account.
     */
    public void getWeChatLogin(String unionid, String nickname, String sex, String headimg, BaseCallback<CommonValueBean<LoginInformationBean>> callback) {
        http().post("wechat/login", callback, "unionid", unionid, "nickname", nickname, "sex", sex, "headimg", headimg);
    }

    /**
     * Binds WeChat to the signed-in account.
     */
    public void getWechat_Band(String unionid, String nickname, String sex, String headimg, BaseCallback<CommonValueBean> callback) {
        http().post("wechat/bind", callback, "unionid", unionid, "nickname", nickname, "sex", sex, "headimg", headimg);
    }

    /**
     * Sets the signed-in user's avatar to the WeChat head image at this URL.
     */
    public void getNewSetHead(String headimgurl, BaseCallback<CommonValueBean> callback) {
        http().post("wechat/head", callback, "headimgurl", headimgurl);
    }

    public void getWechatShare(BaseCallback<CommonValueBean<List<WechatShareBean>>> callback) {
        http().post("wechat/share", callback);
    }

    /**
     * Places an order (type 1 membership) for plan or price pid; pway 1 WeChat (an OdResultBean
     * comes back), 2 Alipay (an ApliyBean).
     */
    public <T> void PostOdOrder(int type, int pid, float amount, int pway, BaseCallback<T> callback) {
        http().post("order/create", callback, "type", String.valueOf(type), "pid", String.valueOf(pid),
                "amount", String.valueOf(amount), "pway", String.valueOf(pway));
    }

    /**
     * The update info, with the user's VIP state; it is also kept in the SDK's DataSaveUtils.
     */
    public void postUpdate(BaseCallback<UpdateBean> callback) {
        http().postUpdate(callback);
    }
}
