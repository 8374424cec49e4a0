package com.fensazo.bookkeeping.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fensazo.bookkeeping.app.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file (the new version's package) with OkHttp into the folder saveDir of the app's
 * own storage, keeping the name the address ends with. The listener hears the progress in percent
 * and the result on the main looper.
 */
public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * @param url     the file's address
     * @param saveDir the folder's name under the app's files ("download")
     */
    public void download(String url, String saveDir, OnDownloadListener listener) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            handler.post(listener::onDownloadFailed);
            return;
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.i("下载失败：" + e);
                handler.post(listener::onDownloadFailed);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    List<String> segments = request.url().pathSegments();
                    File file = new File(dir(saveDir), segments.get(segments.size() - 1));
                    long total = body.contentLength();
                    long sum = 0;
                    int last = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                            sum += len;
                            int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                            if (progress != last) {
                                last = progress;
                                handler.post(() -> listener.onDownloading(progress));
                            }
                        }
                    }
                    handler.post(() -> listener.onDownloadSuccess(file));
                } catch (IOException e) {
                    LogUtils.i("下载失败：" + e);
                    handler.post(listener::onDownloadFailed);
                }
            }
        });
    }

    /**
     * The folder saveDir on the app's external storage (no permission needed), or in its private
     * files when there is none; both lie under the FileProvider's paths.
     */
    private static File dir(String saveDir) throws IOException {
        Context context = MyApplication.getInstance();
        File dir = context.getExternalFilesDir(saveDir);
        if (dir == null) {
            dir = new File(context.getFilesDir(), saveDir);
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return dir;
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        /**
         * @param progress the part downloaded, in percent
         */
        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
