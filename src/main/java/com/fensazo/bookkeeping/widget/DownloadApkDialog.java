/*
 * Offers an app update in a dialog. show builds the view and wires two buttons: close, and OK,
 * which starts the download. Once the download starts, the OK button is hidden, and its hidden
 * state is what the close button checks to refuse closing. The download callbacks move the
 * progress bar. On success they dismiss the dialog and pass the file to install; on failure they
 * dismiss it and open the address in a browser. install falls back to the browser as well when the
 * hand-off throws.
 */
package com.fensazo.bookkeeping.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.utils.DownloadUtil;
import com.fensazo.bookkeeping.utils.LogUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.gtdev5.geetolsdk.mylibrary.beans.GetNewBean;

import java.io.File;

/**
 * 版本更新弹窗: shows the new version's name and log; OK downloads the package into the folder
 * "download", shows the progress and then asks the system to install it through the FileProvider
 * of the given authority. It can't be closed while the download runs; a failed download opens the
 * address in the browser.
 */
public class DownloadApkDialog {
    private final Activity activity;
    private final GetNewBean newBean;
    private final String authority;
    /**
     * Set by show, and used by the listeners to dismiss the dialog.
     */
    private AlertDialog updateDialog;

    public DownloadApkDialog(Activity activity, GetNewBean newBean, String authority) {
        this.activity = activity;
        this.newBean = newBean;
        this.authority = authority;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.dialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.lib_update_app_dialog, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("是否升级到" + newBean.getVername() + "版本？");
        TextView tvUpdateInfo = view.findViewById(R.id.tv_update_info);
        tvUpdateInfo.setText(newBean.getLog());
        NumberProgressBar progressBar = view.findViewById(R.id.npb);
        View btnOk = view.findViewById(R.id.btn_ok);
        builder.setView(view);
        // Back and outside touches do nothing, so the dialog ends only through the close button or
        // a download result.
        builder.setCancelable(false);
        updateDialog = builder.show();

        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            // The OK button is set to GONE only when a download starts, and nothing makes it
            // visible again.
            if (btnOk.getVisibility() == View.GONE) {
                toast("正在下载更新中，无法关闭");
            } else {
                updateDialog.dismiss();
            }
        });
        btnOk.setOnClickListener(v -> {
            // This is checked before the button is hidden, so with no network the user can still
            // tap OK again or close the dialog.
            if (!Utils.isNetworkConnected(activity)) {
                toast("当前网络不可用，请检查网络");
                return;
            }
            btnOk.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            DownloadUtil.get().download(newBean.getDownurl(), "download", new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    toast("下载完成");
                    updateDialog.dismiss();
                    install(file);
                }

                @Override
                public void onDownloading(int progress) {
                    // The callback's value goes to the bar unchanged.
                    progressBar.setProgress(progress);
                }

                @Override
                public void onDownloadFailed() {
                    toast("下载失败，打开浏览器进行下载更新");
                    updateDialog.dismiss();
                    openActionView(newBean.getDownurl());
                }
            });
        });
    }

    /**
     * Hands the package to the system's installer.
     */
    private void install(File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(activity, authority, file);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // Needed so the installer can start from outside the current task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            LogUtils.i("安装失败：" + e.toString());
            openActionView(newBean.getDownurl());
        }
    }

    private void openActionView(String url) {
        // A null or empty address shows a message and opens nothing.
        if (TextUtils.isEmpty(url)) {
            toast("地址无效");
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private void toast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
