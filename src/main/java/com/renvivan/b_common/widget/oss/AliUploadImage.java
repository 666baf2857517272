/*
 * Uploads local image files to an Alibaba Cloud OSS bucket with STS credentials and reports each
 * upload's progress, stored key or error through OnUploadCallback. The constructor saves the
 * credentials and bucket name and builds the OSS client in init. Callers then set a callback and
 * call startFirstUpload for one path, or startUpload for a list of picked media. Every upload is
 * asynchronous, so results arrive on SDK callbacks, one per started file. Each object key is
 * Constants.replyImg() followed by the file name.
 */
package com.renvivan.b_common.widget.oss;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.luck.picture.lib.entity.LocalMedia;
import com.renvivan.b_common.AppContext;
import com.renvivan.b_common.common.Constants;

import java.io.File;
import java.util.List;

public class AliUploadImage {
    private OSS oss;

    /**
     * These are static, so every instance shares them. Each constructor overwrites them, and init
     * reads them at once to build its own credential provider.
     */
    private static String accessKeyId = "";
    private static String accessKeySecret = "";
    private static String securityToken = "";
    // Bucket所在Endpoint
    private String endpoint = System.getProperty("xiaomai.server") == null ? "https://oss-cn-beijing.aliyuncs.com" : "http://" + System.getProperty("xiaomai.server");
    private String bucketName = "";
    private OnUploadCallback onUploadCallback;
    private String mImgUrl;

    /**
     * AK, SK and ST feed the STS access key id, secret and security token. init runs immediately,
     * so the client is ready as soon as the constructor returns.
     */
    public AliUploadImage(String AK, String SK, String ST, String bnName){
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
        // Up to five uploads run at once and a failed request is retried at most twice, which
        // bounds how startUpload's batch is sent.
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        OSSLog.enableLog();

        oss = new OSSClient(AppContext.getInstance(), endpoint, credentialProvider, conf);
    }


    /**
     * A missing file or an empty key ends the call with no callback at all, so the caller hears
     * nothing in that case.
     */
    public void startFirstUpload(String path) {

        File file = new File(path);
        if (!file.exists()) {
            return;
        }

        // The key keeps only the local file name, so two files with the same name map to the same
        // object key.
        final String objectName = Constants.replyImg() + file.getName();
        if (objectName.equals("")) {
            return;
        }
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, objectName, path);

        // 异步上传时可以设置进度回调
        put.setCRC64(OSSRequest.CRC64Config.YES);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // The percent is computed in long arithmetic before the int cast; for example, 512
                // of 2048 bytes gives 100*512/2048 = 25.
                int progress = (int) (100 * currentSize / totalSize);
                if (onUploadCallback != null) {
                    onUploadCallback.onProgress(progress,currentSize,totalSize);
                }
            }
        });

        // The key reported on success is the objectName built above, not anything read from the
        // result.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                onUploadCallback.onSuccess(objectName);
            }

            // The SDK supplies either a client-side error or a service error. A client error is
            // reported by its message alone; a service error is reported as status code, error
            // code and message joined by spaces, such as 403 AccessDenied followed by the text.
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
     * Each item is uploaded independently, within the client's limit of five at a time. Missing
     * files and empty keys are skipped, and the callback fires once per finished file, so three
     * files yield up to three onSuccess or onFailure calls in any order.
     */
    public void startUpload(List<LocalMedia> selectLists) {

        for (final LocalMedia selectMedia : selectLists) {
            String path = selectMedia.getPath();
            File file = new File(path);
            if (!file.exists()) {
                continue;
            }

            final String objectName = Constants.replyImg() + file.getName();
            if (objectName.equals("")) {
                continue;
            }
            // 构造上传请求
            selectMedia.setCutPath(objectName);
            // The key is written into the media's cut path before the upload starts, so the
            // caller's list holds the remote keys even while uploads are still running.
            PutObjectRequest put = new PutObjectRequest(bucketName, objectName, path);

            // 异步上传时可以设置进度回调
            put.setCRC64(OSSRequest.CRC64Config.YES);
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    int progress = (int) (100 * currentSize / totalSize);
                    if (onUploadCallback != null) {
                        onUploadCallback.onProgress(progress,currentSize,totalSize);
                    }
                }
            });

            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        onUploadCallback.onSuccess(objectName);
                }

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

    }

    /**
     * Set this before starting an upload: the progress handler checks for null, but the success
     * and failure handlers call the callback directly.
     */
    public void setOnUploadCallback(OnUploadCallback onUploadCallback) {
        this.onUploadCallback = onUploadCallback;
    }
    /**
     * onSuccess gets the object key, onProgress gets a whole percent plus the raw byte counts, and
     * onFailure gets a text message.
     */
    public interface OnUploadCallback{
        public void onSuccess(String objectKey);
        public void onProgress(int percent,long currentSize,long totalSize);
        public void onFailure(String msg);

    }
}
