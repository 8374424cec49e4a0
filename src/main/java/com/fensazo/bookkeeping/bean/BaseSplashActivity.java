package com.fensazo.bookkeeping.bean;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fensazo.bookkeeping.utils.PermissionUtils_Check;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.widget.ServiceAgreementDialog;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.PermissionUtils;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Base of the splash screen. The subclass starts the way on: the agreement dialog, then
 * initData() (permissions, the device's registration on first run), then getUpdateInfo(), which
 * ends in jumpToNext() whether or not the server answers.
 */
public abstract class BaseSplashActivity extends AppCompatActivity {
    private static final int PERMISSION_REQUEST = 100;

    protected abstract int getLayoutID();

    /**
     * Called once the app's data is ready; the subclass goes on from the splash.
     */
    protected abstract void jumpToNext();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutID());
    }

    /**
     * The user agreement and privacy policy: agreeing goes on with initData(), refusing closes
     * the screen.
     */
    public void showServiceAgreementDialog(Activity activity) {
        ServiceAgreementDialog.showServiceAgreementDialog(activity, null, new ServiceAgreementDialog.CallBack() {
            @Override
            public void next() {
                initData();
            }

            @Override
            public void cansel() {
                activity.finish();
            }
        });
    }

    /**
     * The permissions asked for up to Android 9.
     */
    public String[] getPermissions28() {
        return new String[0];
    }

    /**
     * The permissions asked for from Android 10.
     */
    public String[] getPermissions() {
        return new String[0];
    }

    /**
     * Asks for the missing permissions; granted or not, the app goes on with the registration.
     */
    public void initData() {
        String[] permissions = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P ? getPermissions28() : getPermissions();
        PermissionUtils.checkAndRequestMorePermissions(this, permissions, PERMISSION_REQUEST, this::registerDevice);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST) {
            registerDevice();
        }
    }

    /**
     * Registers the device with the platform on the first run ("geetol_first_register" then
     * false), then fetches the update info.
     */
    private void registerDevice() {
        if (!Utils.isNetworkConnected(this)) {
            getUpdateInfo();
            return;
        }
        PermissionUtils_Check.getInstance(this).bindDevice(this::getUpdateInfo);
    }

    /**
     * Fetches the update info (the SDK keeps it in DataSaveUtils), then jumpToNext(); offline or
     * on a failed request jumpToNext() goes on with what was kept before.
     */
    public void getUpdateInfo() {
        if (!Utils.isNetworkConnected(this)) {
            jumpToNext();
            return;
        }
        HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                jumpToNext();
            }

            @Override
            public void onSuccess(Response response, UpdateBean updateBean) {
                jumpToNext();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                jumpToNext();
            }
        });
    }
}
