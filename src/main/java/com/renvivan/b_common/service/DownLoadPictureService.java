/*
 * A started Service that downloads pictures named by MultimediaInfo extras in "NewPictureTask"
 * intents, running up to three downloads at once. checkTask skips any picture whose final file
 * already exists. It records each other picture in allTaskList, keyed by URL, and calls startTask.
 * startTask submits a DownloadThread to a DownLoadPool while runningThread is below the limit.
 * Each DownloadThread writes to a ".tmp" file and resumes with an HTTP Range header when that file
 * exists. When a download finishes or fails, its entry is cleared and startNextTask sends the
 * oldest WAITING entry back through checkTask.
 */
package com.renvivan.b_common.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.renvivan.b_common.common.Constants;
import com.renvivan.b_common.entity.MultimediaInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownLoadPictureService extends Service {

    /**
     * Also passed to DownLoadPool as its core pool size.
     */
    static final int MAX_DOWNLOADING_TASK = 3;  //同一时间最大下载数
    /**
     * Status codes stored on each MultimediaInfo through setDownStatus and compared in
     * startNextTask.
     */
    final private int DOWNLOADING = 0;
    final private int WAITING = 1;
    final private int PAUSED = 2;
    final private int FAILED = 3;

    private DownLoadPool downLoadPool;   //下载池
    /**
     * Insertion order lets startNextTask pick the oldest waiting picture first. A second task with
     * the same URL replaces the first one's entry.
     */
    private LinkedHashMap<String, MultimediaInfo> allTaskList;  //任务列表
    private HashMap<String, DownloadThread> allThreadList;   //下载线程列表
    /**
     * Incremented in startTask, decremented in deleteTask and downloadCompleted; it gates how many
     * downloads startTask submits.
     */
    private int runningThread = 0;   //下载中线程

    @Override
    public void onCreate() {
        super.onCreate();

        // The fields start null, so each is built when the service instance is created.
        if(downLoadPool == null) {
            downLoadPool = new DownLoadPool(MAX_DOWNLOADING_TASK);
        }
        if(allTaskList == null) {
            allTaskList = new LinkedHashMap<>();
        }
        if(allThreadList == null) {
            allThreadList = new HashMap<>();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("==TAG==", " -- 图片下载服务 onStartCommand --");

        // 文件夹
        File file = new File(Constants.XMAI_PICTURE_FILE_PATH);
        // Runs on every start command, before any task is looked at, so the folder exists before a
        // download tries to write.
        if (!file.exists()) {
            file.mkdirs();
        }

        // A null intent or any other action does no work and falls through to the default return
        // value.
        if(intent != null && intent.getAction() != null && intent.getAction().equals("NewPictureTask")) {
            Bundle bundle = intent.getExtras();
            if(bundle != null) {
                MultimediaInfo mediaInfo = (MultimediaInfo) bundle.get("MediaInfo");
                if(mediaInfo != null) checkTask(mediaInfo);
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 检查任务
     * @param mediaInfo
     */
    private synchronized void checkTask(MultimediaInfo mediaInfo) {
        if(mediaInfo != null) {
            // An existing file at the final path counts as done and the task is dropped. A
            // leftover .tmp file does not count, so that task is resumed instead.
            File file = new File(mediaInfo.getPicturePath());
            if(!file.exists()) {
                // WAITING is set first, so that if startTask finds no free slot the entry stays
                // eligible for startNextTask.
                mediaInfo.setDownStatus(WAITING);
                allTaskList.put(mediaInfo.getPictureUrl(), mediaInfo);
                startTask(mediaInfo);
            }
        }
    }

    private void startTask(MultimediaInfo mediaInfo) {
        // Beyond the limit the task stays WAITING in allTaskList and starts only when a finished
        // or failed download calls startNextTask.
        if(runningThread < MAX_DOWNLOADING_TASK) {
            runningThread++;
            mediaInfo.setDownStatus(DOWNLOADING);
            String url = mediaInfo.getPictureUrl();
            DownloadThread downloadThread = new DownloadThread(mediaInfo);
            // The URL is the pool tag, which lets deleteTask and downloadCompleted later call
            // removeTag with the same key.
            downLoadPool.submit(new FutureTask(downloadThread), url);
            allThreadList.put(url, downloadThread);
        }
    }

    /**
     * runningThread is decremented only when a thread was registered for the URL, so deleting a
     * merely queued URL leaves the count unchanged.
     */
    public void deleteTask(String url) {
        if(allTaskList.containsKey(url)) allTaskList.remove(url);
        if(allThreadList.containsKey(url)) {
            allThreadList.remove(url);
            runningThread--;
        }
        downLoadPool.removeTag(url);
    }
    /**
     * 下一个任务
     */
    private synchronized MultimediaInfo startNextTask() {
        Iterator iter = allTaskList.values().iterator();
        while (iter.hasNext()) {
            MultimediaInfo mulMediaInfo = (MultimediaInfo) iter.next();
            if (mulMediaInfo.getDownStatus() ==WAITING) {
                // The chosen entry is marked PAUSED before it is returned. checkTask then sets it
                // back to WAITING, and startTask sets it to DOWNLOADING if a slot is free. When
                // nothing is waiting, the method returns null and checkTask does nothing.
                mulMediaInfo.setDownStatus(PAUSED);
                return mulMediaInfo;
            }
        }
        return null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ThreadPoolExecutor.shutdown refuses new submissions but lets already submitted downloads
        // run on.
        downLoadPool.shutdown();
    }

    /**
     * Run by the pool inside a FutureTask. It always returns null, and its outcome shows only
     * through the service's maps, the counter and the file on disk.
     */
    private class DownloadThread implements Callable<String> {
        private String pictureUrl;
        private String picturePath;
        private MultimediaInfo info;
        private File downloadFile;
        /**
         * Stays null when no partial file exists, which selects the request without a Range
         * header.
         */
        private String tmpFileSize;

        DownloadThread(MultimediaInfo info) {
            this.info = info;
            pictureUrl = info.getPictureUrl();
            picturePath = info.getPicturePath();
        }

        @Override
        public String call() throws Exception {
            downloadFile = new File(picturePath+".tmp");
            // For example, a 2048-byte .tmp file gives "bytes=2048-", which asks the server for
            // everything from offset 2048 onward.
            if (downloadFile.exists()) tmpFileSize = "bytes=" + downloadFile.length() + "-";
            OkHttpClient mOkHttpClient = new OkHttpClient();
            Request request;
            if (!TextUtils.isEmpty(tmpFileSize)) {
                request = new Request.Builder().url(pictureUrl).header("Range", tmpFileSize).build();
            } else {
                request = new Request.Builder().url(pictureUrl).build();
            }
            Call call = mOkHttpClient.newCall(request);
            try {
                bytes2File(call);
            } catch (IOException e) {
                // deleteTask frees this task's slot before the next waiting picture is started.
                deleteTask(pictureUrl);
                // a failed picture, too, lets the next waiting one start
                if(allTaskList.size() > 0) {
                    checkTask(startNextTask());
                }
                return null;
            }
            downloadCompleted();
            return null;
        }

        /**
         * 下载图片到SD卡
         * @param call
         * @throws IOException
         */
        private void bytes2File(Call call) throws IOException {
            // execute blocks this pool thread until the response headers arrive.
            Response response = call.execute();
            ResponseBody body = response.body();
            // an error status carries no picture: it fails the task like a lost connection
            if (!response.isSuccessful()) {
                body.close();
                throw new IOException("HTTP " + response.code());
            }
            String headerField = response.headers().get("Content-Range");
            // Appends only when the server's Content-Range contains the partial file's length; for
            // example "bytes 2048-9999/10000" contains "2048". Otherwise the file is written again
            // from byte 0.
            boolean isContain = headerField!=null && headerField.contains(Long.toString(downloadFile.length()));
            try (OutputStream out = new FileOutputStream(downloadFile, isContain);
                 InputStream in = body.byteStream()) {
                // A resumed total is the remaining length plus the bytes already on disk; for
                // example 7952 plus 2048 gives 10000.
                if (TextUtils.isEmpty(tmpFileSize)) info.setTotalSize(body.contentLength());
                else info.setTotalSize(body.contentLength()+downloadFile.length());
                int len = 0;
                byte[] bytes = new byte[1024];
                while ((len = in.read(bytes)) != -1) {
                    out.write(bytes, 0, len);
                }
            }
        }

        /**
         * 下载完成
         */
        private void downloadCompleted() {
            Log.i("==TAG==", "-- 图片下载完成 --");
            // The success path frees its own slot here instead of through deleteTask.
            runningThread--;
            // Gives the picture the final name that checkTask tests to treat it as already
            // downloaded.
            downloadFile.renameTo(new File(picturePath));

            allTaskList.remove(pictureUrl);
            allThreadList.remove(pictureUrl);
            if(allTaskList.size() > 0) {
                checkTask(startNextTask());
            }
            downLoadPool.removeTag(pictureUrl);
        }
    }
}
