/*
 * Uploads local image files to an Alibaba Cloud OSS bucket. The endpoint, bucket and STS
 * credential URL are read from preferences when the object is built, and without all three the
 * client stays null and each upload method only shows a toast. The two uploadFiles overloads send
 * one file at a time. Each success appends a URL to the shared urls list and calls uploadFiles
 * again with the remaining paths, until an empty input ends the batch through reportBatch or a
 * failure ends it through failBatch. uploadFile sends a single file and reports its URL directly.
 * Results reach the caller only through the listener, which must be set before uploading.
 */
package com.lansavio.tiesimerchant.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 上传图片
 */
public class UploadFileUtil {

    private Context mContext;
    /**
     * Null until initOssClient runs; every upload method checks it before doing anything.
     */
    private OSS oss;
    private String ENDPOINT;
    private String BUCKETNAME;
    /**
     * URL that OSSAuthCredentialsProvider calls to obtain temporary credentials.
     */
    private String aliStsService;
    private UpLoadSuccessListener upLoadSuccessListener;

    public void setOnUpLoadSuccessListener(UpLoadSuccessListener upLoadSuccessListener) {
        this.upLoadSuccessListener = upLoadSuccessListener;
    }

    /**
     * Collects URLs across the recursive calls; a new list starts once a batch has been reported
     * or has failed.
     */
    private ArrayList<String> urls = new ArrayList<>();

    public UploadFileUtil(Activity activity) {
        mContext = activity;
        ENDPOINT = PreferencesUtil.getString(mContext, "aliEndPoint", "");
        BUCKETNAME = PreferencesUtil.getString(mContext, "aliBucket", "");
        aliStsService = PreferencesUtil.getString(mContext, "aliStsService", "");
        // All three settings are needed to build the client; if any is empty, oss stays null.
        if (!TextUtils.isEmpty(ENDPOINT) && !TextUtils.isEmpty(BUCKETNAME) && !TextUtils.isEmpty(aliStsService)) {
            initOssClient();
        }
    }

    /**
     * 初始化OssClient
     */
    private void initOssClient() {
        OSSCredentialProvider credentialProvider = new OSSAuthCredentialsProvider(aliStsService);
        OSSLog.enableLog();
        ClientConfiguration conf = new ClientConfiguration();
        // 30 s connection and socket timeouts, at most 5 concurrent requests, and up to 3 retries
        // for a failed request.
        conf.setConnectionTimeout(30 * 1000);
        conf.setSocketTimeout(30 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(3);
        //生成Oss实例
        oss = new OSSClient(mContext, ENDPOINT, credentialProvider, conf);
    }

    /**
     * 异步上传
     */
    public void uploadFiles(final String... filePaths) {
        if (oss == null) {
            ToastUtil.showToast("上传图片失败，请退出重试！");
            return;
        }
        if (filePaths != null && filePaths.length > 0) {
            // Copied into a resizable list because the success callback removes the finished path
            // before recursing, and the list from Arrays.asList cannot shrink.
            final List<String> tempFilePaths = new ArrayList<>(Arrays.asList(filePaths));
            // The object key is the millisecond time followed by "_tiesi.jpg", whatever the source
            // file's type.
            String fileName = System.currentTimeMillis() + "_tiesi.jpg";
            PutObjectRequest put = new PutObjectRequest(BUCKETNAME, fileName,
                    filePaths[0]);
            oss.asyncPutObject(put,
                    new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            String url = "https://" + BUCKETNAME + "." + ENDPOINT + "/" + request.getObjectKey();
                            urls.add(url);
                            // Dropping the finished path and recursing with the rest makes the
                            // uploads sequential. For n paths, n uploads run, and the call with an
                            // empty array reports the batch.
                            tempFilePaths.remove(0);
                            uploadFiles(tempFilePaths.toArray(new String[0]));
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            // A failure ends the chain here and is reported with upLoadOrrer.
                            if (serviceException != null) {
                                serviceException.printStackTrace();
                            }
                            failBatch();
                        }
                    });
        } else {
            // A call with no paths at all reports immediately, passing whatever urls already
            // holds.
            reportBatch();
        }
    }

    /**
     * Consumes the caller's list: each success removes its first element, so the list is empty
     * once the batch is reported. Both overloads share urls, so only one batch should run at a
     * time.
     */
    public void uploadFiles(final ArrayList<String> filePaths) {
        if (oss == null) {
            ToastUtil.showToast("上传图片失败，请退出重试！");
            return;
        }
        if (filePaths != null && filePaths.size() > 0) {
            String fileHeadName = "_tiesi";
            try {
                int i = filePaths.get(0).lastIndexOf(".");
                String s = filePaths.get(0).substring(i);
            } catch (Exception e) {

            }
            String fileName = System.currentTimeMillis() + fileHeadName + ".jpg";
            PutObjectRequest put = new PutObjectRequest(BUCKETNAME, fileName,
                    filePaths.get(0));
            oss.asyncPutObject(put,
                    new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            // Unlike the varargs overload, this URL is endpoint + "/" + key, with
                            // no scheme or bucket, so the two overloads report URLs in different
                            // forms.
                            String url = ENDPOINT + "" + "/" + request.getObjectKey();
                            urls.add(url);
                            filePaths.remove(0);
                            uploadFiles(filePaths);
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            if (serviceException != null) {
                                serviceException.printStackTrace();
                            }
                            // A failed file stops the chain and is reported with upLoadOrrer.
                            failBatch();
                        }
                    });
        } else {
            reportBatch();
        }
    }

    /**
     * Ends a batch of uploadFiles: hands its URLs to the listener and starts a new list for the
     * next batch.
     */
    private void reportBatch() {
        if (upLoadSuccessListener != null) {
            upLoadSuccessListener.upLoadSuccess(urls);
        }
        urls = new ArrayList<>();
    }

    /**
     * Ends a failed batch of uploadFiles: drops its URLs and tells the listener.
     */
    private void failBatch() {
        urls.clear();
        if (upLoadSuccessListener != null) {
            upLoadSuccessListener.upLoadOrrer();
        }
    }

    public void uploadFile(String filePath) {
        if (oss == null) {
            ToastUtil.showToast("上传图片失败，请退出重试！");
            return;
        }
        String fileHeadName = "_tiesi";
        // Single uploads use a .png key suffix, while both batch overloads use .jpg.
        String fileName = System.currentTimeMillis() + fileHeadName + ".png";
        PutObjectRequest put = new PutObjectRequest(BUCKETNAME, fileName,
                filePath);
        oss.asyncPutObject(put,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        if (upLoadSuccessListener != null) {
                            // Reports endpoint/key, the same form as the list overload, through
                            // the String variant of upLoadSuccess.
                            upLoadSuccessListener.upLoadSuccess(ENDPOINT + "" + "/" + request.getObjectKey());
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // Unlike failBatch, this leaves urls untouched.
                        if (upLoadSuccessListener != null) {
                            upLoadSuccessListener.upLoadOrrer();
                        }
                    }
                });
    }

    /**
     * upLoadSuccess(String) serves uploadFile and the list form uploadFiles; upLoadOrrer reports
     * a failure of either.
     */
    public interface UpLoadSuccessListener {
        void upLoadOrrer();

        void upLoadSuccess(String msg);

        void upLoadSuccess(ArrayList<String> urls);
    }
}
