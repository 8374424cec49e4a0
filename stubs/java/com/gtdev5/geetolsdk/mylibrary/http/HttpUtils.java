/*
 * Stand-in for the Geetol SDK's HTTP client (com.gtdev5.geetolsdk.mylibrary.http.HttpUtils): the
 * platform's accounts, SMS codes, avatars, device registration, update info, news and feedback.
 * Each call posts a form with OkHttp to the server named by the app's string resource server_url
 * (stubs/server stands in for it), adding the app id and the signed-in user's id and key. The reply
 * is parsed with Gson into the callback's type and handed to the callback on the main looper.
 */
package com.gtdev5.geetolsdk.mylibrary.http;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.fensazo.bookkeeping.app.MyApplication;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.GetNewBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.CPResourceUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {
    private static final HttpUtils instance = new HttpUtils();
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    public static HttpUtils getInstance() {
        return instance;
    }

    /**
     * Asks for an SMS code for tel; the reply's code is the key that userRegister and forgetPwd
     * send back with the code.
     */
    public <T> void getVarCode(String tel, String tpl, String sign, BaseCallback<T> callback) {
        post("sms/code", callback, "tel", tel, "tpl", tpl, "sign", sign);
    }

    public <T> void userRegister(String tel, String code, String pwd, String ckey, BaseCallback<T> callback) {
        post("user/register", callback, "tel", tel, "code", code, "pwd", pwd, "ckey", ckey);
    }

    public <T> void userLogin(String name, String pwd, BaseCallback<T> callback) {
        post("user/login", callback, "name", name, "pwd", pwd);
    }

    public <T> void forgetPwd(String tel, String code, String pwd, String ckey, BaseCallback<T> callback) {
        post("user/forget_pwd", callback, "tel", tel, "code", code, "pwd", pwd, "ckey", ckey);
    }

    public <T> void modifyPwd(String oldPwd, String newPwd, BaseCallback<T> callback) {
        post("user/modify_pwd", callback, "oldpwd", oldPwd, "newpwd", newPwd);
    }

    /**
     * Stores the signed-in user's avatar (base64); the reply's code is the name it is kept under.
     */
    public <T> void setHeadImg(String img, String fileName, BaseCallback<T> callback) {
        post("user/set_head", callback, "img", img, "fname", fileName);
    }

    /**
     * The reply's data is the avatar stored under fileName, in base64.
     */
    public <T> void getHeadImg(String fileName, BaseCallback<T> callback) {
        post("user/get_head", callback, "fname", fileName);
    }

    public void postNews(BaseCallback<GetNewBean> callback) {
        post("app/news", callback, "vercode", String.valueOf(versionCode()));
    }

    public void getAliOss(BaseCallback<ResultBean> callback) {
        post("app/oss", callback);
    }

    /**
     * Registers this device (an id made once and kept in SpUtils) with the server.
     */
    public void postRegister(BaseCallback<ResultBean> callback) {
        String device = SpUtils.getInstance().getString("device_id", "");
        if (device.isEmpty()) {
            device = UUID.randomUUID().toString();
            SpUtils.getInstance().putString("device_id", device);
        }
        post("app/register", callback, "device", device, "brand", Build.BRAND, "model", Build.MODEL);
    }

    /**
     * Fetches the update info (the user's VIP state, the contact, the share link) and keeps it in
     * DataSaveUtils before the callback gets it.
     */
    public void postUpdate(BaseCallback<UpdateBean> callback) {
        post("app/update", new BaseCallback<UpdateBean>() {
            @Override
            public void onRequestBefore() {
                callback.onRequestBefore();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                callback.onFailure(request, e);
            }

            @Override
            public void onSuccess(Response response, UpdateBean bean) {
                DataSaveUtils.getInstance().saveUpdate(bean);
                callback.onSuccess(response, bean);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                callback.onError(response, errorCode, e);
            }
        });
    }

    /**
     * The signed-in user's feedback, oldest first: data is a list of {id, content, contact, time,
     * images (links to its pictures)}.
     */
    public <T> void getFeedbackList(BaseCallback<T> callback) {
        post("feedback/list", callback);
    }

    /**
     * images: the pictures as a JSON array of base64 texts, or null.
     */
    public <T> void addFeedback(String content, String contact, String images, BaseCallback<T> callback) {
        post("feedback/add", callback, "content", content, "contact", contact, "images", images);
    }

    /**
     * Posts a form to path under server_url with the given name/value pairs (a null value is left
     * out) plus the app id and the signed-in user's id and key (none when signed out).
     */
    public <T> void post(String path, BaseCallback<T> callback, String... pairs) {
        FormBody.Builder form = new FormBody.Builder().add("appid", CPResourceUtils.getString("appid"));
        long userId = SharedPreferenceUtils.getInstance().getUserId();
        if (userId != 0) {
            form.add("user_id", String.valueOf(userId)).add("ukey", SharedPreferenceUtils.getInstance().getUkey());
        }
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                form.add(pairs[i], pairs[i + 1]);
            }
        }
        Request request = new Request.Builder().url(CPResourceUtils.getString("server_url") + path).post(form.build()).build();
        callback.onRequestBefore();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main(() -> callback.onFailure(request, e));
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(Call call, Response response) {
                try {
                    String text = response.body().string();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + ": " + text);
                    }
                    T value = callback.mType == String.class ? (T) text : gson.fromJson(text, callback.mType);
                    main(() -> callback.onSuccess(response, value));
                } catch (Exception e) {
                    main(() -> callback.onError(response, response.code(), e));
                }
            }
        });
    }

    private static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    @SuppressWarnings("deprecation")
    private static int versionCode() {
        Context context = MyApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
