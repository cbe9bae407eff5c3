/*
 * Fetches an APK on the IntentService worker thread and then asks the system to open it with the
 * package installer. startService packs the URL into the intent. onHandleIntent derives a file
 * name and downloads into that file under Constant.SAVE_FILE_PATH. On any failure it deletes the
 * partial file and shows a toast. Toasts are posted to the main looper because all of this work
 * runs off the main thread.
 */
package com.lansavio.tiesimerchant.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.lansavio.tiesimerchant.config.Constant;
import com.lansavio.tiesimerchant.utils.LogUtils;
import com.lansavio.tiesimerchant.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new APK in the background into Constant.SAVE_FILE_PATH, then opens the installer.
 */
public class DownLoadService extends IntentService {

    private static final String TAG = "DownLoadService";
    private static final String EXTRA_URL = "url";
    private Handler handler = new Handler(Looper.getMainLooper());

    public DownLoadService() {
        super(TAG);
    }

    public static void startService(Context context, String url) {
        Intent intent = new Intent(context, DownLoadService.class);
        intent.putExtra(EXTRA_URL, url);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent == null ? null : intent.getStringExtra(EXTRA_URL);
        // A missing intent or an empty URL ends the job without any message.
        if (url == null || url.length() == 0) {
            return;
        }
        // The same URL always maps to the same file name, and FileOutputStream truncates, so a
        // later download overwrites an earlier one.
        File file = new File(Constant.SAVE_FILE_PATH, getFileName(url));
        try {
            download(url, file);
        } catch (Exception e) {
            LogUtils.e(TAG, "download: ", e);
            // Removing the file on failure leaves no partial APK behind.
            file.delete();
            showToast("下载失败，请稍后重试");
            return;
        }
        install(file);
    }

    private String getFileName(String url) {
        // The last path segment is used when it ends in .apk, and a query string is not part of
        // that segment: a path ending in /app-2.apk gives "app-2.apk". A path ending in /download
        // falls back to tiesi_merchant.apk.
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null || !name.endsWith(".apk")) {
            name = "tiesi_merchant.apk";
        }
        return name;
    }

    private void download(String url, File file) throws Exception {
        file.getParentFile().mkdirs();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            // Any status other than 200 throws, which sends onHandleIntent down its failure path.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                // The streams are closed in this finally whether or not the copy completed, and
                // disconnect follows in the outer finally.
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // NEW_TASK is required because the activity is started from a service rather than from an
        // activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception e) {
            LogUtils.e(TAG, "install: ", e);
            showToast("下载完成：" + file.getPath());
        }
    }

    private void showToast(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(msg);
            }
        });
    }
}
