/*
 * Starts two download services for one fitness item; both share one media description that names
 * the remote URLs and the local target paths.
 */
package com.renvivan.b_common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.renvivan.b_common.common.Constants;
import com.renvivan.b_common.entity.FitnessBean;
import com.renvivan.b_common.entity.MultimediaInfo;
import com.renvivan.b_common.service.DownLoadPictureService;
import com.renvivan.b_common.service.DownLoadVideoService;

import java.io.File;

/**
 * 下载：视频交给 DownLoadVideoService，封面交给 DownLoadPictureService。
 */
public class DownloadUtil {

    /**
     * 下载视频和它的封面，文件名以视频 id 开头
     */
    public static void downloadCallMedia(Activity activity, FitnessBean fitnessBean) {
        MultimediaInfo mediaInfo = new MultimediaInfo();
        mediaInfo.setMultimediaId(String.valueOf(fitnessBean.getId()));
        mediaInfo.setVideoUrl(fitnessBean.getFileUrl());
        // The local name is the id, an underscore and the URL's last path segment: id 12 with a
        // URL ending in /b.mp4 gives 12_b.mp4 in the video folder.
        mediaInfo.setVideoPath(Constants.XMAI_VIDEO_FILE_PATH + File.separator + fitnessBean.getId() + "_" + Uri.parse(fitnessBean.getFileUrl()).getLastPathSegment());
        mediaInfo.setPictureUrl(fitnessBean.getFileIcon());
        mediaInfo.setPicturePath(Constants.XMAI_PICTURE_FILE_PATH + File.separator + fitnessBean.getId() + "_" + Uri.parse(fitnessBean.getFileIcon()).getLastPathSegment());

        Intent video = new Intent(activity, DownLoadVideoService.class);
        video.setAction("NewVideoTask");
        video.putExtra("MediaInfo", mediaInfo);
        // Both services get the same MediaInfo extra, each with its own action string, and neither
        // start waits for the other.
        activity.startService(video);

        Intent picture = new Intent(activity, DownLoadPictureService.class);
        picture.setAction("NewPictureTask");
        picture.putExtra("MediaInfo", mediaInfo);
        activity.startService(picture);
    }
}
