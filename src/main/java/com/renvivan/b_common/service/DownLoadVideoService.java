/*
 * A started Service that downloads one video at a time from "NewVideoTask" intents. It reports
 * progress and results as VideoDownEvent posts on the default EventBus and records finished videos
 * through DownDataManager. checkTask treats an existing file at the video path as already
 * downloaded. Otherwise startTask either submits a DownloadThread to a DownLoadPool or queues the
 * task as WAITING. A DownloadThread writes to the video path plus ".mp4", resumes with a Range
 * header, reports each percent step, then renames the file. Completion or failure frees the slot,
 * and startNextTask sends the oldest waiting task back through checkTask.
 */
package com.renvivan.b_common.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.renvivan.b_common.common.Constants;
import com.renvivan.b_common.db.manager.DownDataManager;
import com.renvivan.b_common.entity.DownStatus;
import com.renvivan.b_common.entity.MultimediaInfo;
import com.renvivan.b_main.ottoEvent.VideoDownEvent;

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

import org.greenrobot.eventbus.EventBus;

public class DownLoadVideoService extends Service {

    /**
     * Also the pool's core size, so the pool runs one download thread at a time.
     */
    static final int MAX_DOWNLOADING_TASK = 1;  //同一时间最大下载数
    final private int DOWNLOADING = 0;
    final private int WAITING = 1;
    final private int PAUSED = 2;
    final private int FAILED = 3;

    private DownLoadPool downLoadPool;   //下载池
    /**
     * Only tasks that had to wait are put here; a task started at once is tracked only in
     * allThreadList.
     */
    private LinkedHashMap<String, MultimediaInfo> allTaskList;  //任务列表
    private HashMap<String, DownloadThread> allThreadList;   //下载线程列表
    /**
     * Incremented in startTask, decremented in deleteTask and onCompleted.
     */
    private int runningThread = 0;   //下载中线程

    String cover;  //封面

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("==TAG==", " -- 来电下载服务 onCreate --");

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
        Log.i("==TAG==", " -- 视频下载服务 onStartCommand --");

        // 文件夹
        File file = new File(Constants.XMAI_VIDEO_FILE_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }

        // A null intent or any other action does no work beyond creating the folder.
        if(intent != null && intent.getAction() != null && intent.getAction().equals("NewVideoTask")) {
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
            String url = mediaInfo.getVideoUrl();
            File file = new File(mediaInfo.getVideoPath());
            // An existing file is recorded in the database again, and the event reports FAILURE at
            // 100 percent with the download URL.
            if(file.exists()) {
                insertDatabase(mediaInfo);
                onNotification(DownStatus.FAILURE, mediaInfo.getMultimediaId(), url, 100);
            }
            else {
                startTask(mediaInfo);
            }
        }
    }

    private void startTask(MultimediaInfo mediaInfo) {
        // With MAX_DOWNLOADING_TASK at 1, a second video waits while one is running.
        if(runningThread < MAX_DOWNLOADING_TASK) {
            runningThread++;
            mediaInfo.setDownStatus(DOWNLOADING);

            String url = mediaInfo.getVideoUrl();
            DownloadThread downloadThread = new DownloadThread(mediaInfo);
            downLoadPool.submit(new FutureTask(downloadThread), url);
            allThreadList.put(url, downloadThread);
        }
        else {
            // Over the limit the task is announced as WAIT and kept until a running one ends.
            mediaInfo.setDownStatus(WAITING);
            allTaskList.put(mediaInfo.getVideoUrl(), mediaInfo);
            onNotification(DownStatus.WAIT, mediaInfo.getMultimediaId(), mediaInfo.getVideoUrl(), 0);
        }
    }

    /**
     * runningThread is decremented only when a thread was registered for the URL.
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
        // LinkedHashMap keeps insertion order, so the oldest waiting video is chosen first.
        Iterator iter = allTaskList.values().iterator();
        while (iter.hasNext()) {
            MultimediaInfo mulMediaInfo = (MultimediaInfo) iter.next();
            if (mulMediaInfo.getDownStatus() ==WAITING) {
                // checkTask then either starts this task or, with no free slot, sets it back to
                // WAITING and posts WAIT again. Putting the same URL again keeps its place in the
                // map's order.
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
        // Already submitted downloads keep running, but no new task is accepted afterwards.
        downLoadPool.shutdown();
    }

    private class DownloadThread implements Callable<String> {
        private String videoUrl;
        private String videoPath;
        private MultimediaInfo info;
        private File downloadFile;
        private String tmpFileSize;
        /**
         * lastPercent is the progress step last counted; flag stays true only until the first
         * onDownload call.
         */
        int lastPercent = 0;
        boolean flag = true;

        DownloadThread(MultimediaInfo info) {
            this.info = info;
            videoUrl = info.getVideoUrl();
            videoPath = info.getVideoPath();
        }

        @Override
        public String call() throws Exception {
            // The partial file sits next to the final path and stays there after a failure, so the
            // next request for the same video resumes from it.
            downloadFile = new File(videoPath+".mp4");
            if (downloadFile.exists()) {
                // For example, a 5000000-byte partial file gives "bytes=5000000-".
                tmpFileSize = "bytes=" + downloadFile.length() + "-";
            }
            OkHttpClient mOkHttpClient = new OkHttpClient();
            Request request;
            if (!TextUtils.isEmpty(tmpFileSize)) {
                request = new Request.Builder().url(videoUrl).header("Range", tmpFileSize).build();
            } else {
                request = new Request.Builder().url(videoUrl).build();
            }
            Call call = mOkHttpClient.newCall(request);
            try {
                bytes2File(call);
            } catch (IOException e) {
                // On I/O failure the task is dropped, the partial file left on disk to resume
                // from, and the next waiting video started.
                deleteTask(videoUrl);
                // With nothing waiting, startNextTask returns null and checkTask does nothing.
                checkTask(startNextTask());
                return null;
            }
            onCompleted();
            return null;
        }

        /**
         * 下载视频到SD卡
         * @param call
         * @throws IOException
         */
        private void bytes2File(Call call) throws IOException {
            // Blocks this pool thread until the response headers arrive.
            Response response = call.execute();
            ResponseBody body = response.body();
            // an error status carries no video: it fails the task like a lost connection
            if (!response.isSuccessful()) {
                body.close();
                throw new IOException("HTTP " + response.code());
            }
            OutputStream out = null;
            InputStream in = null;
            String headerField = response.headers().get("Content-Range");
            // Appends only when Content-Range contains the partial file's length; otherwise the
            // file is truncated and written from the start.
            if (headerField != null && headerField.contains(Long.toString(downloadFile.length()))) {
                out = new FileOutputStream(downloadFile, true);
            } else {
                out = new FileOutputStream(downloadFile, false);
            }
            in = body.byteStream();
            // A resumed total adds the bytes already on disk; for example 6000000 remaining plus
            // 4000000 gives 10000000.
            if (TextUtils.isEmpty(tmpFileSize)) info.setTotalSize(body.contentLength());
            else info.setTotalSize(body.contentLength()+downloadFile.length());
            int len = 0;
            byte[] bytes = new byte[1024];
            while ((len = in.read(bytes)) != -1) {
                out.write(bytes, 0, len);
                // Progress is the file's length on disk after each 1 KB chunk, so it includes any
                // resumed part.
                onDownload(downloadFile.length());
            }
            out.flush();
            if (out != null) out.close();
            if (in != null) in.close();
        }

        /**
         * 下载监听，每1%进度通知一次
         * @param downSize
         */
        private void onDownload(long downSize) {
            info.setDownSize(downSize);
            // For example, 2500000 of 10000000 bytes gives 25.
            int percent = (int) (((float)downSize/info.getTotalSize())*100);
            // On the first chunk lastPercent starts at the current non-zero percent, so a resumed
            // download at 40 does not post 1 through 40.
            if(flag && percent != 0) lastPercent = percent;
            if(flag) flag = false;
            // lastPercent rises by one per event. If a chunk jumps from 41 to 45, this chunk and
            // later chunks each post 45 until lastPercent reaches 45.
            if(percent > lastPercent) {
                onNotification(DownStatus.DOWN, info.getMultimediaId(), videoUrl, percent);
                lastPercent += 1;
            }
        }

        /**
         * 下载完成
         */
        private void onCompleted() {
            Log.i("==TAG==", "-- 视频下载完成 --");
            // Frees the slot before the rename, whatever its outcome.
            runningThread--;
            // Only a successful rename records the video and sends COMPLETE then SET, both with
            // the video's final path.
            if(downloadFile.renameTo(new File(videoPath))) {
                insertDatabase(info);
                onNotification(DownStatus.COMPLETE, info.getMultimediaId(), videoPath, 100);
                onNotification(DownStatus.SET, info.getMultimediaId(), videoPath, 100);
            }
            else {
                // The failure event carries the partial file's absolute path and 0 percent.
                onNotification(DownStatus.FAILURE, info.getMultimediaId(), downloadFile.getAbsolutePath(), 0);
            }

            // Bookkeeping is cleared whether or not the rename succeeded, then the next waiting
            // video starts.
            allTaskList.remove(videoUrl);
            allThreadList.remove(videoUrl);
            downLoadPool.removeTag(videoUrl);
            checkTask(startNextTask());
        }
    }

    /**
     * 保存数据到数据库
     * @param mediaInfo
     */
    private void insertDatabase(MultimediaInfo mediaInfo) {
        // The service itself is the Context given to DownDataManager.
        DownDataManager.getInstance(this).addDown(mediaInfo);
    }

    /**
     * 下载、完成通知
     * @param status
     */
    private void onNotification(DownStatus status, String id, String url, int percent) {
        // Only status, percent and url go into the event; the id argument is not posted.
        EventBus.getDefault().post(new VideoDownEvent(status, percent, url));
    }
}
