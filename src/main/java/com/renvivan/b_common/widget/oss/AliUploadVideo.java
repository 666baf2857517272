/*
 * Uploads a video and its cover image to an Alibaba Cloud OSS bucket using STS credentials, and
 * reports both stored keys through OnUploadCallback. The two puts are chained so the video starts
 * only once the cover is stored. Callers construct it with credentials and a bucket, call setImage
 * with the cover path and setOnUploadCallback, then call startFirstUpload with the video path.
 * startUpload can also be called directly with an existing cover key. The video upload's success
 * and failure are delivered on newly started threads, and service failures also raise onError.
 */
package com.renvivan.b_common.widget.oss;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.renvivan.b_common.AppContext;
import com.renvivan.b_common.common.Constants;
import com.renvivan.b_common.utils.Log;

import java.io.File;

public class AliUploadVideo {
    private OSS oss;

    /**
     * These are static and shared by every instance. Each constructor overwrites them, and init
     * reads them immediately for its own credential provider.
     */
    private static String accessKeyId = "";
    private static String accessKeySecret = "";
    private static String securityToken = "";

    // Bucket所在Endpoint
    private String endpoint = System.getProperty("xiaomai.server") == null ? "https://oss-cn-beijing.aliyuncs.com" : "http://" + System.getProperty("xiaomai.server");
    private String bucketName = "";
    /**
     * Holds the async task of the most recent cover upload.
     */
    private OSSAsyncTask task;

    private OnUploadCallback onUploadCallback;
    private String title;
    private String info;
    private String song_name;
    private String image;
    /**
     * The topic fields start empty, and their setters map null or empty input back to empty, so
     * these two fields are never null.
     */
    private String topicId = "";
    private String topicName = "";

    public AliUploadVideo(String AK, String SK, String ST, String bnName) {

        accessKeyId = AK;
        accessKeySecret = SK;
        securityToken = ST;
        bucketName = bnName;
        init();
    }

    public void init() {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒。
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒。
        // Only one request runs at a time, and a failed request is retried once.
        conf.setMaxConcurrentRequest(1); // 最大并发请求数
        conf.setMaxErrorRetry(1); // 失败后最大重试次数
        OSSLog.enableLog();

        oss = new OSSClient(AppContext.getInstance(), endpoint, credentialProvider, conf);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Local path of the cover image. It must be set before startFirstUpload, which passes it to
     * new File, and that constructor throws NullPointerException on null.
     */
    public void setImage(String image){ this.image = image; }

    public void setSong_name(String song_name) {this.song_name = song_name; }

    public void setTopicId(String topicId) {
        if (TextUtils.isEmpty(topicId)) {
            this.topicId = "";
        } else {
            this.topicId = topicId;

        }
    }

    public void setTopicName(String topicName) {
        if (TextUtils.isEmpty(topicName)) {
            this.topicName = "";
        } else {
            this.topicName = topicName;
        }
    }

    // 先上传封面图，成功后再上传视频
    public void startFirstUpload(final String videoPath) {

        // A missing cover ends the call silently with no callback, unlike a missing video, which
        // reports onFailure.
        File file = new File(image);
        if (!file.exists()) {
            return;
        }
        // the video is looked for before the cover is stored, so that a missing video leaves no cover
        if (!new File(videoPath).exists()) {
            onUploadCallback.onFailure(videoPath + " 不存在");
            return;
        }

        // The cover key uses the replyImg() prefix with the cover's file name, the same scheme
        // AliUploadImage uses for images.
        final String objectName = Constants.replyImg() + file.getName();

        if (objectName.equals("")) {
            return;
        }
        // 构造上传请求
        final PutObjectRequest put = new PutObjectRequest(bucketName, objectName, image);

        // 异步上传时可以设置进度回调
        put.setCRC64(OSSRequest.CRC64Config.YES);
        // Cover progress is ignored, so onProgress reports only the video's bytes.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        });

        task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e("上传视频封面图成功了");
                // The video starts only after the cover is stored, and the cover key is passed on
                // as coverKey.
                startUpload(videoPath,objectName);
            }

            // A failed cover upload is reported once through onFailure, and the video upload is
            // never started.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常。
                if (clientException != null) {
                    // 本地异常如网络异常等。
                    onUploadCallback.onFailure(clientException.getMessage());
                } else {
                    // 服务异常。
                    onUploadCallback.onFailure(serviceException.getStatusCode() + " " + serviceException.getErrorCode() + " " + serviceException.getMessage());
                }
            }
        });
    }

    /**
     * The video is checked again here because this method can be called directly; a missing file
     * reports onFailure with the path.
     */
    public void startUpload(String videoPath,final String coverKey) {


        File file = new File(videoPath);
        if (!file.exists()) {
            onUploadCallback.onFailure(videoPath + " 不存在");
            return;
        }

        // The video key is the localAudio() prefix plus the file name, so clip.mp4 becomes
        // localAudio() followed by clip.mp4.
        final String objectName = Constants.localAudio() + file.getName();
        if (objectName.equals("")) {
            return;
        }
        // 构造上传请求
        final PutObjectRequest put = new PutObjectRequest(bucketName, objectName,videoPath);

        // 异步上传时可以设置进度回调
        put.setCRC64(OSSRequest.CRC64Config.YES);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // The product is a long, so it does not overflow for large files; for example,
                // 31457280 of 125829120 bytes gives 25.
                int progress = (int) (100 * currentSize / totalSize);
                if (onUploadCallback != null) {
                    onUploadCallback.onProgress(progress,currentSize,totalSize);
                }
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request1, PutObjectResult result) {

                Log.e("没有成功");
                // Success is handed to the callback on a new thread, so an onSuccess that updates
                // views must switch to the main thread first.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        onUploadCallback.onSuccess(objectName,coverKey);
                    }
                }).start();
            }



            @Override
            public void onFailure(PutObjectRequest request1,final ClientException clientException, final ServiceException serviceException) {
                // The failure is reported on a new thread, while onError below runs on the SDK's
                // callback thread, so for a service error the two calls can arrive in either
                // order.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // 请求异常。
                        if (clientException != null) {
                            // 本地异常如网络异常等。
                            onUploadCallback.onFailure(clientException.getMessage());
                        } else {
                            // 服务异常。
                            onUploadCallback.onFailure(serviceException.getStatusCode() + " " + serviceException.getErrorCode() + " " + serviceException.getMessage());
                        }

                    }
                }).start();
                // Client errors are also printed as a stack trace. Only service errors reach
                // onError, with their error code and message.
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    onUploadCallback.onError(serviceException.getErrorCode(), serviceException.getMessage());
                }
            }
        });

    }


    public void setOnUploadCallback(OnUploadCallback onUploadCallback) {
        this.onUploadCallback = onUploadCallback;
    }

    public interface OnUploadCallback{

        /**
         * Receives the video key first and the cover key second.
         */
        public void onSuccess(String videoKey,String coverKey);

        public void onError(String errorCode, String message);

        public void onProgress(int percent,long currentSize,long totalSize);

        public void onFailure(String msg);

    }
}
