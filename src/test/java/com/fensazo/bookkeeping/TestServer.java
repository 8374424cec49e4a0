package com.fensazo.bookkeeping;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fensazo.bookkeeping.bean.CommonValueBean;
import com.fensazo.bookkeeping.presenter.LocalHttpUtils;
import com.fensazo.bookkeeping.server.StubServer;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;

import java.util.function.BooleanSupplier;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The server stand-in for tests: started once per JVM, emptied for each test, and waiting for the
 * replies, which come on the main looper.
 */
public final class TestServer {
    private TestServer() {
    }

    /**
     * Starts the server if need be and forgets all its data.
     */
    public static void fresh() {
        StubServer.start();
        StubServer.reset();
    }

    /**
     * Signs this user in as a local (phone) account.
     */
    public static void signIn(long userId) {
        SharedPreferenceUtils.getInstance().setUserId(userId);
        SharedPreferenceUtils.getInstance().setUkey("key");
        SharedPreferenceUtils.getInstance().setWayLogin(1);
    }

    /**
     * Creates a ledger of the signed-in user on the server; returns its id.
     */
    public static String createBook(String name, int type) {
        Reply<CommonValueBean> created = new Reply<CommonValueBean>() {};
        LocalHttpUtils.getInstance().postCreateAccountBook(name, type, created);
        return created.get().getCode();
    }

    /**
     * Idles the main looper until done holds (at most about 10 s).
     */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (!done.getAsBoolean()) {
            fail("no reply from the server");
        }
    }

    /**
     * A callback that keeps the reply; subclass it with the reply type: new Reply<X>() {}.
     */
    public abstract static class Reply<T> extends BaseCallback<T> {
        private T value;
        private boolean done;

        /**
         * Waits for the reply and returns it.
         */
        public T get() {
            await(() -> done);
            return value;
        }

        @Override
        public void onRequestBefore() {
        }

        @Override
        public void onFailure(Request request, Exception e) {
            throw new AssertionError(e);
        }

        @Override
        public void onSuccess(Response response, T t) {
            value = t;
            done = true;
        }

        @Override
        public void onError(Response response, int errorCode, Exception e) {
            throw new AssertionError(e);
        }
    }
}
